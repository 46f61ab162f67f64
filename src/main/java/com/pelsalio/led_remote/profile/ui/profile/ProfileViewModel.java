package com.pelsalio.led_remote.profile.ui.profile;

import services.SubscriptionChecker;

import watchflows.JoinedFlow;

import deviceflows.TransformedFlow;

import controller.ControllerManager;
import controller.ControllerState;

import V9.k_2;
import V9.x_2;

import X9.a;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import androidx.room.RoomSQLiteQuery;

import com.pelsalio.led_remote.core.data.WatchListDatabase_Impl;

import dao.WatchListDao;
import dao.WatchListQueryCallable;

import devicelist.DeviceListFlow;

import ia.c0_2;
import ia.d0_2;
import ia.i0_2;
import ia.l0_2;
import ia.v0_2;

import java.util.TreeMap;

import profilestate.DefaultWatchListLoading;
import profilestate.SavedDevicesLoading;

import usecase.GetSavedDevicesUseCase;

import saveddevices.SavedDevicesRepository;

import flows.CombinedFlow;

import watchlistdata.ItemsWatchListRepository;
import watchlistdata.WatchListRepository;

import zb.d_2;

/**
 * ViewModel for the user's profile screen.
 *
 * @param watchListRepository       The repository for watchlist data.
 * @param getSavedDevicesUseCase    The use case for observing saved devices.
 * @param savedDevicesRepository    The repository for managing saved devices.
 * @param controllerManager         The manager for the connected controller.
 * @param itemsWatchListRepository  The repository for watchlist items.
 * @param subscriptionChecker       The checker for user's subscription status.
 */
public final class ProfileViewModel extends ViewModel {
    public static final int DEFAULT_VALUE = 0;

    public final SavedDevicesRepository savedDevicesRepository;
    public final ControllerManager controllerManager;

    /**
     * Taken once from subscriptionChecker at construction and exposed as returned, with no initial
     * value of its own.
     */
    public final CombinedFlow isSubscribed;
    public final v0_2 connectionState;
    public final v0_2 deviceState;
    public final c0_2 savedDevicesState;
    public final c0_2 watchListState;

    static {
        x_2.a(ProfileViewModel.class).b();
    }

    /**
     * Constructor for ProfileViewModel.
     *
     * @param watchListRepository       The repository for watchlist data.
     * @param getSavedDevicesUseCase    The use case for observing saved devices.
     * @param savedDevicesRepository    The repository for managing saved devices.
     * @param controllerManager         The manager for the connected controller.
     * @param itemsWatchListRepository  The repository for watchlist items.
     * @param subscriptionChecker       The checker for user's subscription status.
     */
    public ProfileViewModel(
            WatchListRepository watchListRepository,
            GetSavedDevicesUseCase getSavedDevicesUseCase,
            SavedDevicesRepository savedDevicesRepository,
            ControllerManager controllerManager,
            ItemsWatchListRepository itemsWatchListRepository,
            SubscriptionChecker subscriptionChecker
    ) {
        super();
        k_2.f(watchListRepository, "watchListRepository");
        k_2.f(getSavedDevicesUseCase, "getSavedDevicesUseCase");
        k_2.f(savedDevicesRepository, "savedDevicesRepository");
        k_2.f(controllerManager, "controllerManager");
        k_2.f(itemsWatchListRepository, "itemsWatchListRepository");
        k_2.f(subscriptionChecker, "subscriptionChecker");
        this.savedDevicesRepository = savedDevicesRepository;
        this.controllerManager = controllerManager;
        this.isSubscribed = subscriptionChecker.isSubscribed();
        ControllerState controllerState = controllerManager.controllerState;
        // connectionState and deviceState are the controller manager's own objects, shared rather
        // than wrapped. This screen therefore sees the same values as every other holder of the
        // manager.
        this.connectionState = controllerState.connectionState;
        this.deviceState = controllerState.deviceState;
        DeviceListFlow devices = getSavedDevicesUseCase.repository.devices;
        // The inner wrap with 6 is the same one HomeViewModel applies to the saved device list,
        // and the wrap with 5 is applied on top of it. SavedDevicesLoading is shown until a value
        // arrives.
        this.savedDevicesState = i0_2.u(
                new TransformedFlow(new TransformedFlow(devices, 6), 5),
                b0_2.j(this),
                l0_2.a(5000L, 2),
                SavedDevicesLoading.INSTANCE
        );
        WatchListDao watchListDao = watchListRepository.database.watchListDao();
        TreeMap map = RoomSQLiteQuery.queryPool;
        // Selects only default watchlists, lowest id first. The SQL has no ? to bind, which
        // matches the 0 passed with it.
        RoomSQLiteQuery query = d_2.q(0, "select * from watchlists where isDefault = 1 order by id asc");
        // Names the one table the SQL reads, so update it together with the query.
        String[] tables = {"watchlists"};
        WatchListQueryCallable callable = new WatchListQueryCallable(watchListDao, query, 3);
        d0_2 watchListsFlow = a.r((WatchListDatabase_Impl) watchListDao.db, false, tables, callable);
        // The default watchlists are joined with itemsWatchListRepository. DefaultWatchListLoading
        // holds until a value is produced.
        this.watchListState = i0_2.u(
                new JoinedFlow(watchListsFlow, 12, itemsWatchListRepository),
                b0_2.j(this),
                l0_2.a(5000L, 2),
                DefaultWatchListLoading.INSTANCE
        );
    }
}
