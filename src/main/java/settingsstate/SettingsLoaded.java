package settingsstate;

import settings.Settings;

/** The settings screen's state: the stored settings. */
public record SettingsLoaded(Settings settings) {
}
