/*
 * Declares the watchlist inserts and the item query, and exposes the database so
 * WatchListQueryCallable can run raw queries against it.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.pelsalio.led_remote.core.data.WatchList;
import com.pelsalio.led_remote.core.data.WatchListItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/** The watchlists' queries; db is the database that runs them. */
@Dao
public abstract class WatchListDao {
    public final RoomDatabase db;

    public WatchListDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Returns the new row's id.
     */
    @Insert
    public abstract long insert(WatchList list);

    @Insert
    public abstract long insertItem(WatchListItem item);

    /**
     * Emits the items again whenever the table changes, lowest id first.
     */
    @Query("select * from watchlist_items where listId = :listId order by id")
    public abstract Flow<List<WatchListItem>> items(long listId);
}
