package settings;

/** The app's settings object; no member of it is used. */
public final class AppSettings {
}
