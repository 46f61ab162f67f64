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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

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
        Reflection.getOrCreateKotlinClass(VoiceAssistanceViewModel.class).getSimpleName();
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
        // Each argument is passed to Intrinsics.checkNotNullParameter with its parameter name as text. Keep that text in step
        // with the name if a parameter is renamed.
        Intrinsics.checkNotNullParameter(controllerManager, "controllerManager");
        Intrinsics.checkNotNullParameter(appReviewService, "appReviewService");
        Intrinsics.checkNotNullParameter(admobCustomService, "admobCustomService");
        Intrinsics.checkNotNullParameter(dynamicColorSelector, "dynamicColorSelector");
        Intrinsics.checkNotNullParameter(bluetoothControllerManager, "bluetoothControllerManager");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(connectorFactory, "connectorFactory");
        // The superclass receives the arguments in the same order the constructor declares them.
        super(appReviewService, admobCustomService, analyticsHelper, featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository, connectorFactory, keyMapper, dynamicColorSelector);
        this.controllerManager = controllerManager;
    }

    @Override
    public ControlType getControlType() {
        return ControlType.VOICE_ASSISTANCE;
    }
}
