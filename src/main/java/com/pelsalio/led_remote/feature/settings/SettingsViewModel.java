package com.pelsalio.led_remote.feature.settings;

import ads.AdmobCustomService;

import flows.MappedFlow;

import H9.v_2;

import tmdb.TmdbRepository;

import discovery.DeviceDiscoveryManager;

import settings.SettingsRepository;

import V9.k_2;
import V9.x_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.v0_2;

import settingsstate.SettingsLambdas;
import settingsstate.SettingsLoading;

import watchlistdata.ItemsWatchListRepository;

import t5.e_2;

import xa.t_2;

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
    public final t_2 optionsState = e_2.c(SettingsLambdas.CONFIGURE);
    public final v0_2 genresState = i0_2.c(v_2.C);
    /**
     * This is the same object as genresState, not a copy, so a write through either name is seen
     * through both.
     */
    public final v0_2 genres = genresState;
    /**
     * Holds SettingsLoading until the mapped settings produce a value. It uses the same 5000L and
     * 2 arguments as the other screens.
     */
    public final c0_2 uiState;

    static {
        x_2.a(SettingsViewModel.class).b();
    }

    public SettingsViewModel(
            SettingsRepository settingsRepository,
            TmdbRepository tmdbRepository,
            ItemsWatchListRepository itemsWatchListRepository,
            AdmobCustomService admobCustomService,
            DeviceDiscoveryManager deviceDiscoveryManager
    ) {
        // Each argument is passed to k_2.f with its name as text. Keep the text in step if a
        // parameter is renamed.
        k_2.f(tmdbRepository, "tmdbRepository");
        k_2.f(itemsWatchListRepository, "itemsWatchListRepository");
        k_2.f(admobCustomService, "admobCustomService");
        k_2.f(deviceDiscoveryManager, "deviceDiscoveryManager");
        this.settingsRepository = settingsRepository;
        this.tmdbRepository = tmdbRepository;
        this.itemsWatchListRepository = itemsWatchListRepository;
        this.admobCustomService = admobCustomService;
        this.deviceDiscoveryManager = deviceDiscoveryManager;
        this.uiState = i0_2.u(
                new MappedFlow((ia.l_2) settingsRepository.settingsFlow, 3),
                b0_2.j(this),
                l0_2.a(5000L, 2),
                SettingsLoading.INSTANCE
        );
    }
}
