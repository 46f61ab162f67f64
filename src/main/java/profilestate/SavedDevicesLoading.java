/*
 * Enum with one value, used as the profile's devices loading marker.
 */
package profilestate;

/** The profile before the saved devices are read. */
public enum SavedDevicesLoading {
    INSTANCE
}
