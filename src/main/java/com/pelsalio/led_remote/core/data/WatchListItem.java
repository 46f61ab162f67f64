/*
 * Room entity for one titled show stored in the table watchlist_items, linked to its list by
 * listId.
 */
package com.pelsalio.led_remote.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A show kept in a watchlist. */
@Entity(tableName = "watchlist_items")
public final class WatchListItem {
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final long listId;
    public final String title;

    public WatchListItem(long id, long listId, String title) {
        this.id = id;
        this.listId = listId;
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only the title, without either id.
        return title;
    }
}
