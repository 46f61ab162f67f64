/*
 * Backs the screen for a single watchlist. The list id is read from the saved state and bound into
 * a Room query on the watchlists table. The query flow is joined with the items repository and
 * this view model by CombinedFlow, and the result is held as uiState in the view model scope.
 * selectionState starts as an empty map and lives beside uiState.
 */
package com.pelsalio.led_remote.profile.ui.watchlist;

import androidx.room.CoroutinesRoom;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import java.util.LinkedHashMap;

import dao.WatchListDao;
import dao.WatchListQueryCallable;

import watchlistdata.ItemsWatchListRepository;
import watchlistdata.WatchListRepository;

import remote.RemoteRepository;

import theme.DynamicColorSelector;

import flows.CombinedFlow;

import watchliststate.WatchListLoading;

public final class WatchListViewModel extends ViewModel {
    public static final int DEFAULT_VALUE = 0;

    public final RemoteRepository remoteRepository;
    public final MutableStateFlow selectionState;
    public final DynamicColorSelector dynamicColorSelector;
    public final StateFlow uiState;

    static {
        Reflection.getOrCreateKotlinClass(WatchListViewModel.class).getSimpleName();
    }

    public WatchListViewModel(SavedStateHandle savedStateHandle, WatchListRepository watchListRepository, RemoteRepository remoteRepository, ItemsWatchListRepository itemsWatchListRepository, DynamicColorSelector dynamicColorSelector) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(watchListRepository, "watchListRepository");
        Intrinsics.checkNotNullParameter(itemsWatchListRepository, "itemsWatchListRepository");
        Intrinsics.checkNotNullParameter(dynamicColorSelector, "dynamicColorSelector");
        this.remoteRepository = remoteRepository;
        this.dynamicColorSelector = dynamicColorSelector;
        // Requires "list_id" stored as an Integer. If the entry is missing, savedListId is null
        // and construction cannot finish, because savedListId.intValue() would throw.
        Integer savedListId = (Integer) savedStateHandle.get("list_id");
        // Assigned before uiState is built, so it is already set when this view model is handed to
        // CombinedFlow below.
        this.selectionState = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        Intrinsics.checkNotNull(savedListId);
        // The stored Integer is widened to long for bindLong; an id of 7 becomes 7L.
        long listId = savedListId.intValue();
        WatchListDao watchListDao = watchListRepository.database.watchListDao();
        // The second argument gives one argument slot for the single placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from watchlists where id=?", 1);
        // SQLite parameter indexes start at 1, so this fills the only "?".
        query.bindLong(1, listId);
        // Room re-runs the query whenever a table named here changes, so edits to watchlists reach
        // the screen.
        String[] tables = {"watchlists"};
        WatchListQueryCallable callable = new WatchListQueryCallable(watchListDao, query, 1);
        Flow watchListFlow = CoroutinesRoom.createFlow(watchListDao.db, false, tables, callable);
        // Shows WatchListLoading first. The query runs only while the screen collects, and stops 5
        // seconds after the last collector leaves.
        this.uiState = FlowKt.stateIn(
                new CombinedFlow(watchListFlow, itemsWatchListRepository, this, 6),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                WatchListLoading.INSTANCE
        );
    }
}
