/*
 * Drives the apps control screen on top of ControlViewModel, which receives the shared
 * dependencies. Its own state merges four sources through AppsCollector: connection state,
 * settings, a saved-devices flow produced by AppsSource, and the controller's update stream. It
 * shares the result as a StateFlow, and getControlType identifies the screen as APPS.
 */
package com.pelsalio.led_remote.feature.control.ui.screens.apps;

import services.AppReviewService;
import ads.AdmobCustomService;
import analytics.AnalyticsHelper;
import settings.AppSettings;
import controller.BluetoothControllerManager;
import controller.ControllerManager;
import connection.ConnectionSettings;
import theme.DynamicColorSelector;
import analytics.FeatureFlagHelper;
import saveddevices.SavedDevicesRepository;
import settings.SettingsRepository;
import remote.KeyMapper;
import connector.ConnectorFactory;
import control.ControlType;
import control.ControlViewModel;
import apps.AppsCollector;
import apps.AppsDefaults;
import apps.AppsSource;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AppsViewModel extends ControlViewModel {

    public final SettingsRepository stateSource;
    public final ControllerManager controllerManager;
    public final SavedDevicesRepository savedDevicesRepository;
    public final AppSettings settings;
    public final AnalyticsHelper analyticsHelper;
    /**
     * Mutable and starts at 0; this constructor does not set it.
     */
    public int pageIndex;
    public final StateFlow appsState;

    public AppsViewModel(
            SettingsRepository stateSource,
            ControllerManager controllerManager,
            SavedDevicesRepository savedDevicesRepository,
            AppSettings settings,
            AppReviewService appReviewService,
            AdmobCustomService admobCustomService,
            KeyMapper watchSettings,
            ConnectionSettings deviceConnector,
            FeatureFlagHelper featureFlags,
            DynamicColorSelector dynamicColorSelector,
            BluetoothControllerManager bluetoothControllerManager,
            AnalyticsHelper analyticsHelper,
            ConnectorFactory connectorFactory
    ) {
        super(
                appReviewService,
                admobCustomService,
                analyticsHelper,
                featureFlags,
                deviceConnector,
                bluetoothControllerManager,
                controllerManager,
                stateSource,
                connectorFactory,
                watchSettings,
                dynamicColorSelector
        );

        // These assignments come before this is handed to AppsSource and AppsCollector below, so
        // those objects see the fields already set.
        this.stateSource = stateSource;
        this.controllerManager = controllerManager;
        this.savedDevicesRepository = savedDevicesRepository;
        this.settings = settings;
        this.analyticsHelper = analyticsHelper;

        MutableStateFlow status = controllerManager.controllerState.connectionState;
        AppsSource appsSource = new AppsSource(this, null);
        // flow builds a cold flow, so AppsSource's block runs anew on each collection. stateIn
        // below keeps that to one shared collection while there are subscribers.
        Flow savedDevicesFlow = FlowKt.flow(appsSource);
        AppsCollector collector = new AppsCollector(this, null);
        // combine emits only after all four sources have emitted at least once, then recomputes
        // with AppsCollector on each new value from any of them.
        Flow combinedFlow = FlowKt.combine(
                status,
                stateSource.settingsFlow,
                savedDevicesFlow,
                controllerManager.controllerState.updates,
                collector
        );
        // AppsDefaults.INITIAL stands as the value until that first combined emission. The 5000 ms
        // stop timeout keeps the upstream alive briefly after the last subscriber leaves.
        this.appsState = FlowKt.stateIn(
                combinedFlow,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                AppsDefaults.INITIAL
        );
    }

    @Override
    public final ControlType getControlType() {
        return ControlType.APPS;
    }

    static {
        Reflection.getOrCreateKotlinClass(AppsViewModel.class).getSimpleName();
    }
}
