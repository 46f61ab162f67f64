package profilestate;

import java.util.List;

/** The profile's saved devices. */
public record SavedDevicesLoaded(List devices) {
}
