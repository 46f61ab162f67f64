/*
 * Forwards each settings object to the watch's sync. The index 3 branch of CombinedFlow calls it
 * for every emitted settings value.
 */
package remote;

import smartwatch.WatchStandIn;

/** The watch feature: syncs the settings to the paired smartwatch. */
public final class KeyMapper {
    private final WatchStandIn watch;

    public KeyMapper(WatchStandIn watch) {
        this.watch = watch;
    }

    public void sendSettings(Object settings) {
        watch.sync(settings);
    }
}
