package watchliststate;

import com.pelsalio.led_remote.core.data.WatchList;

import java.util.List;
import java.util.Map;

/** The watchlist screen's state: the list (null when there is none with that id), its items and the selection. */
public record WatchListLoaded(WatchList list, List items, Map selection) {
}
