package com.pelsalio.led_remote.feature.control.ui.screens.voice;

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

import V9.k_2;
import V9.x_2;

import control.ControlType;
import control.ControlViewModel;

import theme.DynamicColorSelector;

/**
 * Voice assistance control screen, reported to the base class as VOICE_ASSISTANCE.
 */
public final class VoiceAssistanceViewModel extends ControlViewModel {

    /**
     * The same instance also goes to ControlViewModel. Keeping a reference here lets this class
     * reach it without going through the base class.
     */
    public final ControllerManager controllerManager;

    static {
        x_2.a(VoiceAssistanceViewModel.class).b();
    }

    /**
     * Constructor for VoiceAssistanceViewModel.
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
    public VoiceAssistanceViewModel(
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
        // Each argument is passed to k_2.f with its parameter name as text. Keep that text in step
        // with the name if a parameter is renamed.
        k_2.f(controllerManager, "controllerManager");
        k_2.f(appReviewService, "appReviewService");
        k_2.f(admobCustomService, "admobCustomService");
        k_2.f(dynamicColorSelector, "dynamicColorSelector");
        k_2.f(bluetoothControllerManager, "bluetoothControllerManager");
        k_2.f(analyticsHelper, "analyticsHelper");
        k_2.f(connectorFactory, "connectorFactory");
        // The superclass receives the arguments in the same order the constructor declares them.
        super(appReviewService, admobCustomService, analyticsHelper, featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository, connectorFactory, keyMapper, dynamicColorSelector);
        this.controllerManager = controllerManager;
    }

    @Override
    public ControlType getControlType() {
        return ControlType.VOICE_ASSISTANCE;
    }
}
