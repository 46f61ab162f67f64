package com.pelsalio.led_remote.profile.ui.watchlist;

import V9.k_2;
import V9.x_2;

import X9.a;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import androidx.room.RoomSQLiteQuery;

import com.pelsalio.led_remote.core.data.WatchListDatabase_Impl;

import ia.c0_2;
import ia.d0_2;
import ia.i0_2;
import ia.l0_2;
import ia.v0_2;

import java.util.LinkedHashMap;
import java.util.TreeMap;

import dao.WatchListDao;
import dao.WatchListQueryCallable;

import watchlistdata.ItemsWatchListRepository;
import watchlistdata.WatchListRepository;

import remote.RemoteRepository;

import theme.DynamicColorSelector;

import flows.CombinedFlow;

import watchliststate.WatchListLoading;

import zb.d_2;

public final class WatchListViewModel extends ViewModel {
    public static final int DEFAULT_VALUE = 0;

    public final RemoteRepository remoteRepository;
    public final v0_2 selectionState;
    public final DynamicColorSelector dynamicColorSelector;
    public final c0_2 uiState;

    static {
        x_2.a(WatchListViewModel.class).b();
    }

    public WatchListViewModel(SavedStateHandle savedStateHandle, WatchListRepository watchListRepository, RemoteRepository remoteRepository, ItemsWatchListRepository itemsWatchListRepository, DynamicColorSelector dynamicColorSelector) {
        k_2.f(savedStateHandle, "savedStateHandle");
        k_2.f(watchListRepository, "watchListRepository");
        k_2.f(itemsWatchListRepository, "itemsWatchListRepository");
        k_2.f(dynamicColorSelector, "dynamicColorSelector");
        this.remoteRepository = remoteRepository;
        this.dynamicColorSelector = dynamicColorSelector;
        // Requires "list_id" stored as an Integer. If the entry is missing, num is null and
        // construction cannot finish, because num.intValue() would throw.
        Integer num = (Integer) savedStateHandle.get("list_id");
        // Starts empty. LinkedHashMap keeps entries in insertion order.
        this.selectionState = i0_2.c(new LinkedHashMap());
        k_2.c(num);
        // Widened to long for the query; for example, 7 becomes 7L.
        long listId = num.intValue();
        WatchListDao watchListDao = watchListRepository.database.watchListDao();
        TreeMap map = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = d_2.q(1, "select * from watchlists where id=?");
        // Fills the single ? in the SQL with listId.
        query.bindLong(1, listId);
        String[] tables = {"watchlists"};
        WatchListQueryCallable callable = new WatchListQueryCallable(watchListDao, query, 1);
        d0_2 watchListFlow = a.r((WatchListDatabase_Impl) watchListDao.db, false, tables, callable);
        // This view model itself is handed to CombinedFlow together with the list and its items.
        // WatchListLoading holds until a value is produced.
        this.uiState = i0_2.u(
                new CombinedFlow(watchListFlow, itemsWatchListRepository, this, 6),
                b0_2.j(this),
                l0_2.a(5000L, 2),
                WatchListLoading.INSTANCE
        );
    }
}
