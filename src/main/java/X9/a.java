package X9;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import ia.d0_2;

import java.util.concurrent.Callable;

/** CoroutinesRoom.createFlow, returned as a d0_2. */
public final class a {
    public static d0_2 r(RoomDatabase db, boolean inTransaction, String[] tables, Callable callable) {
        return new d0_2(CoroutinesRoom.createFlow(db, inTransaction, tables, callable));
    }
}
