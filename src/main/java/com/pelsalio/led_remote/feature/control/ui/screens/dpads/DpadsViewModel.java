/*
 * Declares the D-pad control screen as a ControlViewModel whose only own behaviour is reporting
 * DPADS as its control type; all dependencies go straight to the base class.
 */
package com.pelsalio.led_remote.feature.control.ui.screens.dpads;

import services.AppReviewService;
import ads.AdmobCustomService;
import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;
import controller.BluetoothControllerManager;
import controller.ControllerManager;
import connection.ConnectionSettings;
import theme.DynamicColorSelector;
import settings.SettingsRepository;
import remote.KeyMapper;
import connector.ConnectorFactory;
import control.ControlType;
import control.ControlViewModel;

public final class DpadsViewModel extends ControlViewModel {

    /**
     * Starts false and is not set by this class's own code.
     */
    public boolean hasLoaded;

    public DpadsViewModel(
            AppReviewService appReviewService,
            AdmobCustomService admobCustomService,
            AnalyticsHelper analyticsHelper,
            FeatureFlagHelper featureFlags,
            ConnectionSettings deviceConnector,
            BluetoothControllerManager bluetoothControllerManager,
            ControllerManager controllerManager,
            SettingsRepository stateSource,
            ConnectorFactory connectorFactory,
            KeyMapper watchSettings,
            DynamicColorSelector dynamicColorSelector
    ) {
        // Arguments are forwarded in the same order they are received, so the base constructor's
        // parameter order must match this list.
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
    }

    /**
     * Constant per class, so every instance reports DPADS.
     */
    @Override
    public final ControlType getControlType() {
        return ControlType.DPADS;
    }
}
