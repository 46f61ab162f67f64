package com.pelsalio.led_remote.ui.screens.home;

import devicelist.DeviceListFlow;

import ads.AdmobCustomService;

import discovery.DeviceDiscoveryManager;

import connection.ConnectionSettings;

import controller.ConnectionStatus;
import controller.ControllerManager;
import controller.ControllerState;

import settings.BannerRepository;
import settings.SettingsRepository;

import V9.k_2;
import V9.x_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import fa.E_2;
import fa.N_2;

import g2.a;

import ia.X_2;
import ia.c0_2;
import ia.i0_2;
import ia.l0_2;
import ia.s0_2;
import ia.v0_2;

import j2.B_2;

import java.util.LinkedHashMap;

import migration.DatabaseMigrationHelper;

import homestate.AdsCombineLambda;
import homestate.HomeLoading;
import homestate.HomeStateLambda;
import homestate.NoHomeEvent;
import homestate.StartupTask;
import homestate.StatusCombineLambda;

import theme.DynamicColorSelector;

import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;

import connector.ConnectorFactory;

import remote.KeyMapper;

import usecase.GetSavedDevicesUseCase;

import watchsync.SettingsCollectLambda;

import bannerstate.BannerHidden;

import controlflows.StatusFlow;

import deviceflows.TransformedFlow;

import services.SubscriptionChecker;

/**
 * ViewModel for the main Home Screen of the application.
 *
 * @param connectionSettings      The connection settings.
 * @param controllerManager       A manager to track the state of the connected controller.
 * @param analyticsHelper         A utility for tracking analytics events.
 * @param dynamicColorSelector    Selects colors for UI elements.
 * @param deviceDiscoveryManager  Manages the discovery of devices.
 * @param connectorFactory        A factory for creating device-specific connectors.
 * @param databaseMigrationHelper Helper for database migrations.
 * @param admobCustomService      The custom AdMob service.
 * @param settingsRepository      A repository for user settings.
 * @param keyMapper               The key mapper.
 * @param getSavedDevicesUseCase  A use case for retrieving the list of saved devices.
 * @param featureFlags            A helper to check for enabled features.
 * @param bannerRepository        The source of the banner state.
 * @param subscriptionChecker     The checker for the user's subscription status.
 */
public final class HomeViewModel extends ViewModel {

    public static final int DEFAULT_VALUE = 0;

    public final ConnectionSettings connectionSettings;
    public final ControllerManager controllerManager;
    public final AnalyticsHelper analyticsHelper;
    public final DynamicColorSelector dynamicColorSelector;
    public final DeviceDiscoveryManager deviceDiscoveryManager;
    public final ConnectorFactory connectorFactory;
    public final DatabaseMigrationHelper databaseMigrationHelper;
    /**
     * A plain mutable flag that starts false and is not set in the constructor.
     */
    public boolean isFirstLaunch;
    public final v0_2 isLoading;
    public final v0_2 selectedDevice;
    public final v0_2 deviceStatusMap;
    /**
     * A plain mutable flag that starts false and is not set in the constructor.
     */
    public boolean showAds;
    public final c0_2 connectionStatus;
    public final c0_2 bannerState;
    public final v0_2 remoteVisibilityState;
    public final v0_2 remoteVisibility;
    public final c0_2 uiState;
    public final v0_2 uiEvent;

    static {
        x_2.a(HomeViewModel.class).b();
    }

    public HomeViewModel(
            ConnectionSettings connectionSettings,
            ControllerManager controllerManager,
            AnalyticsHelper analyticsHelper,
            DynamicColorSelector dynamicColorSelector,
            DeviceDiscoveryManager deviceDiscoveryManager,
            ConnectorFactory connectorFactory,
            DatabaseMigrationHelper databaseMigrationHelper,
            AdmobCustomService admobCustomService,
            SettingsRepository settingsRepository,
            KeyMapper keyMapper,
            GetSavedDevicesUseCase getSavedDevicesUseCase,
            FeatureFlagHelper featureFlags,
            BannerRepository bannerRepository,
            SubscriptionChecker subscriptionChecker
    ) {
        k_2.f(controllerManager, "controllerManager");
        k_2.f(analyticsHelper, "analyticsHelper");
        k_2.f(dynamicColorSelector, "dynamicColorSelector");
        k_2.f(deviceDiscoveryManager, "deviceDiscoveryManager");
        k_2.f(connectorFactory, "connectorFactory");
        k_2.f(databaseMigrationHelper, "databaseMigrationHelper");
        k_2.f(admobCustomService, "admobCustomService");
        k_2.f(getSavedDevicesUseCase, "getSavedDevicesUseCase");
        k_2.f(subscriptionChecker, "subscriptionChecker");
        this.connectionSettings = connectionSettings;
        this.controllerManager = controllerManager;
        this.analyticsHelper = analyticsHelper;
        this.dynamicColorSelector = dynamicColorSelector;
        this.deviceDiscoveryManager = deviceDiscoveryManager;
        this.connectorFactory = connectorFactory;
        this.databaseMigrationHelper = databaseMigrationHelper;
        // Assigned before StartupTask is launched, because the task receives this. Fields assigned
        // below the launch are still null if the task reads them before the constructor returns,
        // so anything it needs must be set above it.
        this.isLoading = i0_2.c(Boolean.FALSE);
        E_2.y(b0_2.j(this), N_2.c, 0, new StartupTask(this, null), 2);
        // Starts as null, so no device is selected until one is chosen.
        this.selectedDevice = i0_2.c(null);
        // Starts empty. LinkedHashMap keeps entries in insertion order.
        this.deviceStatusMap = i0_2.c(new LinkedHashMap());
        // The flag is read once here. If it changes later, that does not start or stop the
        // settings collection for this instance.
        boolean watchFeatureEnabled = featureFlags.isEnabled("enable_watch_feature");
        ia.l_2 settingsFlow = (ia.l_2) settingsRepository.settingsFlow;
        if (watchFeatureEnabled) {
            // The same settingsFlow also feeds uiState below, so both read one settings source.
            B_2.b(i0_2.v(settingsFlow, new SettingsCollectLambda(null, keyMapper, this, 7)), b0_2.j(this));
        }
        ControllerState controllerState = controllerManager.controllerState;
        v0_2 connectionState = controllerState.connectionState;
        StatusCombineLambda statusCombineLambda = new StatusCombineLambda(4, null);
        v0_2 adsState = admobCustomService.adsManager.adsState;
        AdsCombineLambda adsCombineLambda = new AdsCombineLambda(4, null);
        // Ads depend on three things together: the feature flags, the ads manager state and the
        // subscription state.
        X_2 adsFlow = i0_2.k(featureFlags.flags, adsState, subscriptionChecker.subscriptionState, adsCombineLambda);
        // Reports AWAIT_CONNECTION until the device and connection states yield a status.
        this.connectionStatus = i0_2.u(new X_2(new ia.l_2[]{new StatusFlow(controllerState.deviceState, 6), connectionState}, statusCombineLambda), b0_2.j(this), l0_2.a(5000L, 2), ConnectionStatus.AWAIT_CONNECTION);
        a scope = b0_2.j(this);
        s0_2 started = l0_2.a(5000L, 2);
        BannerHidden initialBanner = BannerHidden.INSTANCE;
        // Starts as BannerHidden, so no banner shows before the repository provides one.
        this.bannerState = i0_2.u((ia.l_2) bannerRepository.bannerFlow, scope, started, initialBanner);
        this.remoteVisibilityState = i0_2.c(Boolean.TRUE);
        // This is the same object as remoteVisibilityState, not a copy. The remote starts visible
        // (TRUE).
        this.remoteVisibility = this.remoteVisibilityState;
        DeviceListFlow devices = getSavedDevicesUseCase.repository.devices;
        TransformedFlow savedDevicesFlow = new TransformedFlow(devices, 6);
        HomeStateLambda homeStateLambda = new HomeStateLambda(featureFlags, this, settingsRepository, null);
        // isLoading, settings, saved devices and ads are handed to HomeStateLambda together. A
        // change to what the screen state depends on belongs in this array.
        ia.l_2[] flows = {isLoading, settingsFlow, savedDevicesFlow, adsFlow};
        // HomeLoading holds until the four sources produce a screen state.
        this.uiState = i0_2.u(new X_2(flows, homeStateLambda), b0_2.j(this), l0_2.a(5000L, 2), HomeLoading.INSTANCE);
        // Starts as NoHomeEvent.
        this.uiEvent = i0_2.c(NoHomeEvent.INSTANCE);
    }
}
