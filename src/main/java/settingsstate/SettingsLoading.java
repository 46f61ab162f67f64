/*
 * Single-constant enum, so every loading state is the same INSTANCE.
 */
package settingsstate;

/** The settings screen before the settings are read. */
public enum SettingsLoading {
    INSTANCE
}
