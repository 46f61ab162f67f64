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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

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
    public final MutableStateFlow isLoading;
    public final MutableStateFlow selectedDevice;
    public final MutableStateFlow deviceStatusMap;
    /**
     * A plain mutable flag that starts false and is not set in the constructor.
     */
    public boolean showAds;
    public final StateFlow connectionStatus;
    public final StateFlow bannerState;
    public final MutableStateFlow remoteVisibilityState;
    public final MutableStateFlow remoteVisibility;
    public final StateFlow uiState;
    public final MutableStateFlow uiEvent;

    static {
        Reflection.getOrCreateKotlinClass(HomeViewModel.class).getSimpleName();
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
        Intrinsics.checkNotNullParameter(controllerManager, "controllerManager");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(dynamicColorSelector, "dynamicColorSelector");
        Intrinsics.checkNotNullParameter(deviceDiscoveryManager, "deviceDiscoveryManager");
        Intrinsics.checkNotNullParameter(connectorFactory, "connectorFactory");
        Intrinsics.checkNotNullParameter(databaseMigrationHelper, "databaseMigrationHelper");
        Intrinsics.checkNotNullParameter(admobCustomService, "admobCustomService");
        Intrinsics.checkNotNullParameter(getSavedDevicesUseCase, "getSavedDevicesUseCase");
        Intrinsics.checkNotNullParameter(subscriptionChecker, "subscriptionChecker");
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
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartupTask(this, null));
        // Starts as null, so no device is selected until one is chosen.
        this.selectedDevice = StateFlowKt.MutableStateFlow(null);
        // Starts empty. LinkedHashMap keeps entries in insertion order.
        this.deviceStatusMap = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        // The flag is read once here. If it changes later, that does not start or stop the
        // settings collection for this instance.
        boolean watchFeatureEnabled = featureFlags.isEnabled("enable_watch_feature");
        Flow settingsFlow = settingsRepository.settingsFlow;
        if (watchFeatureEnabled) {
            // The same settingsFlow also feeds uiState below, so both read one settings source.
            FlowKt.launchIn(FlowKt.transformLatest(settingsFlow, new SettingsCollectLambda(null, keyMapper, this, 7)), ViewModelKt.getViewModelScope(this));
        }
        ControllerState controllerState = controllerManager.controllerState;
        MutableStateFlow connectionState = controllerState.connectionState;
        StatusCombineLambda statusCombineLambda = new StatusCombineLambda(4, null);
        MutableStateFlow adsState = admobCustomService.adsManager.adsState;
        AdsCombineLambda adsCombineLambda = new AdsCombineLambda(4, null);
        // Ads depend on three things together: the feature flags, the ads manager state and the
        // subscription state.
        Flow adsFlow = FlowKt.combine(featureFlags.flags, adsState, subscriptionChecker.subscriptionState, adsCombineLambda);
        // Reports AWAIT_CONNECTION until the device and connection states yield a status.
        this.connectionStatus = FlowKt.stateIn(FlowKt.combine(new StatusFlow(controllerState.deviceState, 6), connectionState, statusCombineLambda), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ConnectionStatus.AWAIT_CONNECTION);
        // Starts as BannerHidden, so no banner shows before the repository provides one.
        this.bannerState = FlowKt.stateIn(bannerRepository.bannerFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), BannerHidden.INSTANCE);
        this.remoteVisibilityState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // This is the same object as remoteVisibilityState, not a copy. The remote starts visible
        // (TRUE).
        this.remoteVisibility = this.remoteVisibilityState;
        DeviceListFlow devices = getSavedDevicesUseCase.repository.devices;
        TransformedFlow savedDevicesFlow = new TransformedFlow(devices, 6);
        HomeStateLambda homeStateLambda = new HomeStateLambda(featureFlags, this, settingsRepository, null);
        // isLoading, settings, saved devices and ads are handed to HomeStateLambda together. A
        // change to what the screen state depends on belongs in this call.
        // HomeLoading holds until the four sources produce a screen state.
        this.uiState = FlowKt.stateIn(FlowKt.combine(isLoading, settingsFlow, savedDevicesFlow, adsFlow, homeStateLambda), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), HomeLoading.INSTANCE);
        // Starts as NoHomeEvent.
        this.uiEvent = StateFlowKt.MutableStateFlow(NoHomeEvent.INSTANCE);
    }
}
