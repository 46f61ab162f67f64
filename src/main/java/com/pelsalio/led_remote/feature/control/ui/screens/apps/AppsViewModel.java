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

import androidx.lifecycle.b0_2;

import ia.X_2;
import ia.c0_2;
import ia.d0_2;
import ia.i0_2;
import ia.l0_2;
import ia.l_2;
import ia.v0_2;

/**
 * View model for the apps tab. Its state merges controller status, the state source, saved devices
 * and controller updates.
 */
public final class AppsViewModel extends ControlViewModel {

    public final SettingsRepository stateSource;
    public final ControllerManager controllerManager;
    public final SavedDevicesRepository savedDevicesRepository;
    public final AppSettings settings;
    public final AnalyticsHelper analyticsHelper;
    /**
     * The page index is mutable and starts at 0.
     */
    public int pageIndex;
    public final c0_2 appsState;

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
        // Shared control dependencies go to the base class; several are also kept here as fields.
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

        // These fields are set before this is passed to AppsSource and AppsCollector below, so
        // both see them already assigned.
        this.stateSource = stateSource;
        this.controllerManager = controllerManager;
        this.savedDevicesRepository = savedDevicesRepository;
        this.settings = settings;
        this.analyticsHelper = analyticsHelper;

        v0_2 status = controllerManager.controllerState.connectionState;
        AppsSource appsSource = new AppsSource(this, null);
        d0_2 savedDevicesFlow = new d0_2(appsSource);
        AppsCollector collector = new AppsCollector(this, null);
        // The four inputs are, in order: status, state source flow, saved devices and controller
        // updates. Keep this order in step with AppsCollector.
        l_2[] sources = {
                status,
                (l_2) stateSource.settingsFlow,
                savedDevicesFlow,
                controllerManager.controllerState.updates
        };
        X_2 combinedFlow = new X_2(sources, collector);
        // AppsDefaults.INITIAL is passed as the starting value.
        this.appsState = i0_2.u(
                combinedFlow,
                b0_2.j(this),
                l0_2.a(5000L, 2),
                AppsDefaults.INITIAL
        );
    }

    /**
     * Identifies this screen as the apps tab to the base class.
     */
    @Override
    public final ControlType getControlType() {
        return ControlType.APPS;
    }

    static {
        Reflection.getOrCreateKotlinClass(AppsViewModel.class).getSimpleName();
    }
}
