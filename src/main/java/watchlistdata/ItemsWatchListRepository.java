/*
 * Looks up one list's items, fetching the DAO from the database on each call.
 */
package watchlistdata;

import com.pelsalio.led_remote.core.data.WatchListDatabase;

import kotlinx.coroutines.flow.Flow;

/** The items of each watchlist. */
public final class ItemsWatchListRepository {
    private final WatchListDatabase database;

    public ItemsWatchListRepository(WatchListDatabase database) {
        this.database = database;
    }

    /**
     * Returns the DAO's raw Flow; JoinedFlow casts it to Flow<List<*>>.
     */
    public Flow items(long listId) {
        return database.watchListDao().items(listId);
    }
}
