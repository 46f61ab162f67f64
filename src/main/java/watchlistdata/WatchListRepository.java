/*
 * Holds the given WatchListDatabase in a public final field and adds no behaviour.
 */
package watchlistdata;

import com.pelsalio.led_remote.core.data.WatchListDatabase;

/** The watchlists' database. */
public final class WatchListRepository {
    public final WatchListDatabase database;

    public WatchListRepository(WatchListDatabase database) {
        this.database = database;
    }
}
