package analytics;

/** The ads' settings; no member of it is used. */
public final class AdSettings {
}
