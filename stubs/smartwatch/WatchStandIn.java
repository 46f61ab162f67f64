package smartwatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the paired smartwatch (a device, not rebuilt): keeps every settings value synced to it. */
public final class WatchStandIn {
    public final List<Object> received = new CopyOnWriteArrayList<>();

    public void sync(Object settings) {
        received.add(settings);
    }
}
