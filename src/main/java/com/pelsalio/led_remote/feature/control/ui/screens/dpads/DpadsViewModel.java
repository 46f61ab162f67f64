package com.pelsalio.led_remote.feature.control.ui.screens.dpads;

import review.AppReviewService;
import ads.AdmobCustomService;
import services.AnalyticsHelper;
import services.FeatureFlags;
import controllers.BluetoothControllerManager;
import controllers.ControllerManager;
import devices.DeviceConnector;
import colors.DynamicColorSelector;
import source.StateSource;
import watch.WatchSettings;
import connectors.ConnectorFactory;
import control.ControlTab;
import control.BaseControlViewModel;

/**
 * The D-pad tab adds no inputs or state of its own beyond hasLoaded; all behaviour comes from the
 * base class.
 */
public final class DpadsViewModel extends BaseControlViewModel {

    /**
     * Starts false on every new instance.
     */
    public boolean hasLoaded;

    public DpadsViewModel(
            AppReviewService appReviewService,
            AdmobCustomService admobCustomService,
            AnalyticsHelper analyticsHelper,
            FeatureFlags featureFlags,
            DeviceConnector deviceConnector,
            BluetoothControllerManager bluetoothControllerManager,
            ControllerManager controllerManager,
            StateSource stateSource,
            ConnectorFactory connectorFactory,
            WatchSettings watchSettings,
            DynamicColorSelector dynamicColorSelector
    ) {
        // Arguments pass straight through in the base constructor's order.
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
     * Identifies this screen as the D-pad tab to the base class.
     */
    @Override
    public final ControlTab getTab() {
        return ControlTab.DPADS;
    }
}
