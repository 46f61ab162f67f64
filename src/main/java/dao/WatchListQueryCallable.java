/*
 * Runs a prepared watchlists query on the DAO's database and turns every row into a WatchList. It
 * then returns either the whole list or only its first row.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.pelsalio.led_remote.core.data.WatchList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads a watchlists query's rows: index 3 all of them, index 1 the one list (null when none). */
public final class WatchListQueryCallable implements Callable<Object> {
    private final WatchListDao dao;
    private final RoomSQLiteQuery query;
    private final int index;

    public WatchListQueryCallable(WatchListDao dao, RoomSQLiteQuery query, int index) {
        this.dao = dao;
        this.query = query;
        this.index = index;
    }

    @Override
    public Object call() {
        List<WatchList> lists = new ArrayList<>();
        // The cursor closes even when a column is missing, which getColumnIndexOrThrow reports by
        // throwing.
        try (Cursor cursor = dao.db.query(query, null)) {
            while (cursor.moveToNext()) {
                // isDefault is read as an integer, and any non-zero value is true.
                lists.add(new WatchList(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isDefault")) != 0));
            }
        }
        // Any index other than 1 returns the list, which may be empty.
        if (index == 1) {
            return lists.isEmpty() ? null : lists.get(0);
        }
        return lists;
    }
}
