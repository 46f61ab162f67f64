package com.pelsalio.led_remote.feature.control.ui.screens.touch;

import services.AppReviewService;

import ads.AdmobCustomService;

import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;

import connection.ConnectionSettings;

import controller.BluetoothControllerManager;
import controller.ControllerManager;

import settings.SettingsRepository;

import connector.ConnectorFactory;

import remote.KeyMapper;

import kotlin.jvm.internal.Reflection;

import control.ControlType;
import control.ControlViewModel;

import theme.DynamicColorSelector;

/**
 * Touch control screen, reported to the base class as TOUCH. It keeps no managers of its own;
 * everything it needs comes through ControlViewModel.
 */
public final class TouchViewModel extends ControlViewModel {
    /**
     * Last pointer coordinates. Nothing in this class sets them, so they stay at 0f until the
     * touch handling writes them.
     */
    public float lastX;
    public float lastY;
    public float lastZ;
    /**
     * Starts false and is changed only from outside this class.
     */
    public boolean isDragging;

    static {
        Reflection.getOrCreateKotlinClass(TouchViewModel.class).getSimpleName();
    }

    /**
     * Constructor for TouchViewModel.
     * @param appReviewService The app review service.
     * @param admobCustomService The AdMob service.
     * @param analyticsHelper Object to track analytic events.
     * @param featureFlagHelper Helper for the app's feature flags.
     * @param connectionSettings The connection settings.
     * @param bluetoothControllerManager Manager for Bluetooth controllers.
     * @param controllerManager General manager for connected remote controllers.
     * @param settingsRepository Repository for user settings.
     * @param connectorFactory Factory for creating device-specific connectors.
     * @param keyMapper The key mapper.
     * @param dynamicColorSelector Selector for dynamic UI colors.
     */
    public TouchViewModel(
            AppReviewService appReviewService,
            AdmobCustomService admobCustomService,
            AnalyticsHelper analyticsHelper,
            FeatureFlagHelper featureFlagHelper,
            ConnectionSettings connectionSettings,
            BluetoothControllerManager bluetoothControllerManager,
            ControllerManager controllerManager,
            SettingsRepository settingsRepository,
            ConnectorFactory connectorFactory,
            KeyMapper keyMapper,
            DynamicColorSelector dynamicColorSelector
    ) {
        // Every dependency goes to the superclass unchanged, in the same order the constructor
        // declares it.
        super(appReviewService, admobCustomService, analyticsHelper, featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository, connectorFactory, keyMapper, dynamicColorSelector);
    }

    @Override
    public ControlType getControlType() {
        return ControlType.TOUCH;
    }
}
