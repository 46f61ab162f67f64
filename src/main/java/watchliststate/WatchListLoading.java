/*
 * Single-constant enum, so every loading state is INSTANCE.
 */
package watchliststate;

/** The watchlist screen before the list is read. */
public enum WatchListLoading {
    INSTANCE
}
