package com.pelsalio.led_remote.feature.settings;

import ads.AdmobCustomService;

import flows.MappedFlow;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tmdb.TmdbRepository;

import discovery.DeviceDiscoveryManager;

import settings.SettingsRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import settingsstate.SettingsLambdas;
import settingsstate.SettingsLoading;

import watchlistdata.ItemsWatchListRepository;

/**
 * ViewModel for the Settings screen.
 * <p>
 * It is responsible for preparing and managing data for the UI.
 *
 * @param settingsRepository        The repository for user settings.
 * @param tmdbRepository            The repository for TMDB data.
 * @param itemsWatchListRepository  The repository for watchlist data.
 * @param admobCustomService        The custom AdMob service.
 * @param deviceDiscoveryManager    The manager for device discovery.
 */

public final class SettingsViewModel extends ViewModel {
    public static final int DEFAULT_VALUE = 0;

    public final SettingsRepository settingsRepository;
    public final TmdbRepository tmdbRepository;
    public final ItemsWatchListRepository itemsWatchListRepository;
    public final AdmobCustomService admobCustomService;
    public final DeviceDiscoveryManager deviceDiscoveryManager;

    /**
     * Starts at SettingsLambdas.CONFIGURE.
     */
    public final MutableState optionsState = SnapshotStateKt.mutableStateOf(SettingsLambdas.CONFIGURE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableStateFlow genresState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /**
     * This is the same object as genresState, not a copy, so a write through either name is seen
     * through both.
     */
    public final MutableStateFlow genres = genresState;
    /**
     * Holds SettingsLoading until the mapped settings produce a value. It uses the same 5000L
     * timeout as the other screens.
     */
    public final StateFlow uiState;

    static {
        Reflection.getOrCreateKotlinClass(SettingsViewModel.class).getSimpleName();
    }

    public SettingsViewModel(
            SettingsRepository settingsRepository,
            TmdbRepository tmdbRepository,
            ItemsWatchListRepository itemsWatchListRepository,
            AdmobCustomService admobCustomService,
            DeviceDiscoveryManager deviceDiscoveryManager
    ) {
        // Each argument is passed to Intrinsics.checkNotNullParameter with its name as text. Keep the text in step if a
        // parameter is renamed.
        Intrinsics.checkNotNullParameter(tmdbRepository, "tmdbRepository");
        Intrinsics.checkNotNullParameter(itemsWatchListRepository, "itemsWatchListRepository");
        Intrinsics.checkNotNullParameter(admobCustomService, "admobCustomService");
        Intrinsics.checkNotNullParameter(deviceDiscoveryManager, "deviceDiscoveryManager");
        this.settingsRepository = settingsRepository;
        this.tmdbRepository = tmdbRepository;
        this.itemsWatchListRepository = itemsWatchListRepository;
        this.admobCustomService = admobCustomService;
        this.deviceDiscoveryManager = deviceDiscoveryManager;
        this.uiState = FlowKt.stateIn(
                new MappedFlow(settingsRepository.settingsFlow, 3),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                SettingsLoading.INSTANCE
        );
    }
}
