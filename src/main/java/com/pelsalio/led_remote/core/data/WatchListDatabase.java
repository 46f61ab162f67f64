/*
 * Room database over the watchlist and item tables at schema version 1, reached through
 * WatchListDao.
 */
package com.pelsalio.led_remote.core.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.WatchListDao;

/** The watchlists and their items. */
@Database(entities = {WatchList.class, WatchListItem.class}, version = 1, exportSchema = false)
public abstract class WatchListDatabase extends RoomDatabase {
    public abstract WatchListDao watchListDao();
}
