/*
 * Room entity for one named watchlist row in the table watchlists, with a flag that marks default
 * lists.
 */
package com.pelsalio.led_remote.core.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A watchlist; the default ones show on the profile. */
@Entity(tableName = "watchlists")
public final class WatchList {
    /**
     * Pass 0 as the id of a new row so that Room assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final String name;
    public final boolean isDefault;

    public WatchList(long id, String name, boolean isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        // Adds "default" only for default lists, e.g. WatchList(1, Favourites, default) against
        // WatchList(2, Later).
        return "WatchList(" + id + ", " + name + (isDefault ? ", default)" : ")");
    }
}
