package zb;

import androidx.room.RoomSQLiteQuery;

/** RoomSQLiteQuery.acquire with the argument count first. */
public final class d_2 {
    public static RoomSQLiteQuery q(int argumentCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argumentCount);
    }
}
