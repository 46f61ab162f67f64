/*
 * Enum with a single constant, so the settings screen has exactly one panel value.
 */
package settingsstate;

/** The settings screen's option panels. */
public enum SettingsLambdas {
    CONFIGURE
}
