package com.pelsalio.led_remote.profile.ui.profile;

import services.SubscriptionChecker;

import watchflows.JoinedFlow;

import deviceflows.TransformedFlow;

import controller.ControllerManager;
import controller.ControllerState;

import androidx.room.CoroutinesRoom;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import dao.WatchListDao;
import dao.WatchListQueryCallable;

import devicelist.DeviceListFlow;

import profilestate.DefaultWatchListLoading;
import profilestate.SavedDevicesLoading;

import usecase.GetSavedDevicesUseCase;

import saveddevices.SavedDevicesRepository;

import flows.CombinedFlow;

import watchlistdata.ItemsWatchListRepository;
import watchlistdata.WatchListRepository;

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
    public final MutableStateFlow connectionState;
    public final MutableStateFlow deviceState;
    public final StateFlow savedDevicesState;
    public final StateFlow watchListState;

    static {
        Reflection.getOrCreateKotlinClass(ProfileViewModel.class).getSimpleName();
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
        Intrinsics.checkNotNullParameter(watchListRepository, "watchListRepository");
        Intrinsics.checkNotNullParameter(getSavedDevicesUseCase, "getSavedDevicesUseCase");
        Intrinsics.checkNotNullParameter(savedDevicesRepository, "savedDevicesRepository");
        Intrinsics.checkNotNullParameter(controllerManager, "controllerManager");
        Intrinsics.checkNotNullParameter(itemsWatchListRepository, "itemsWatchListRepository");
        Intrinsics.checkNotNullParameter(subscriptionChecker, "subscriptionChecker");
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
        this.savedDevicesState = FlowKt.stateIn(
                new TransformedFlow(new TransformedFlow(devices, 6), 5),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                SavedDevicesLoading.INSTANCE
        );
        WatchListDao watchListDao = watchListRepository.database.watchListDao();
        // Selects only default watchlists, lowest id first. The SQL has no ? to bind, which
        // matches the 0 passed with it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from watchlists where isDefault = 1 order by id asc", 0);
        // Names the one table the SQL reads, so update it together with the query.
        String[] tables = {"watchlists"};
        WatchListQueryCallable callable = new WatchListQueryCallable(watchListDao, query, 3);
        Flow watchListsFlow = CoroutinesRoom.createFlow(watchListDao.db, false, tables, callable);
        // The default watchlists are joined with itemsWatchListRepository. DefaultWatchListLoading
        // holds until a value is produced.
        this.watchListState = FlowKt.stateIn(
                new JoinedFlow(watchListsFlow, 12, itemsWatchListRepository),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                DefaultWatchListLoading.INSTANCE
        );
    }
}
