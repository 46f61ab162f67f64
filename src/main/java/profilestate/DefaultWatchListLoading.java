/*
 * Enum with one value, used as the profile's watchlist loading marker.
 */
package profilestate;

/** The profile before the default watchlists are read. */
public enum DefaultWatchListLoading {
    INSTANCE
}
