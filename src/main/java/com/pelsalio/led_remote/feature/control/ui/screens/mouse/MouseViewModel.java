package com.pelsalio.led_remote.feature.control.ui.screens.mouse;

import services.AppReviewService;

import ads.AdmobCustomService;

import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;

import connection.ConnectionSettings;

import controlflows.CombineLambda;

import controller.BluetoothControllerManager;
import controller.ControllerManager;

import settings.SettingsRepository;

import connector.ConnectorFactory;

import remote.KeyMapper;

import V9.k_2;
import V9.x_2;

import control.ControlType;
import control.ControlViewModel;

import androidx.lifecycle.b0_2;

import ia.c0_2;
import ia.i0_2;
import ia.l0_2;

import mousestate.MouseLoading;

import theme.DynamicColorSelector;

/**
 * Mouse control screen. On top of ControlViewModel it keeps its own state, built by CombineLambda
 * from the device state, the user settings and the Bluetooth controller state.
 */
public final class MouseViewModel extends ControlViewModel {
    public static final int DEFAULT_VALUE = 0;
    public final BluetoothControllerManager bluetoothControllerManager;
    public final ControllerManager controllerManager;
    public final c0_2 state;

    static {
        // Runs once when the class is first loaded, before any instance exists.
        x_2.a(MouseViewModel.class).b();
    }

    public MouseViewModel(AppReviewService appReviewService, AdmobCustomService admobCustomService, AnalyticsHelper analyticsHelper, FeatureFlagHelper featureFlagHelper, ConnectionSettings connectionSettings, BluetoothControllerManager bluetoothControllerManager, ControllerManager controllerManager, SettingsRepository settingsRepository, ConnectorFactory connectorFactory, KeyMapper keyMapper, DynamicColorSelector dynamicColorSelector) {
        k_2.f(bluetoothControllerManager, "bluetoothControllerManager");
        k_2.f(controllerManager, "controllerManager");
        k_2.f(appReviewService, "appReviewService");
        k_2.f(admobCustomService, "admobCustomService");
        k_2.f(dynamicColorSelector, "dynamicColorSelector");
        k_2.f(analyticsHelper, "analyticsHelper");
        k_2.f(connectorFactory, "connectorFactory");
        super(appReviewService, admobCustomService, analyticsHelper, featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository, connectorFactory, keyMapper, dynamicColorSelector);
        this.bluetoothControllerManager = bluetoothControllerManager;
        this.controllerManager = controllerManager;
        // MouseLoading is the value seen before the three sources produce a state. The 5000L and 2
        // arguments are the same in every held state of these view models, so changing them here
        // alone makes this screen differ from the rest.
        this.state = i0_2.u(i0_2.k(controllerManager.controllerState.deviceState, (ia.l_2) settingsRepository.settingsFlow, b0_2.a(bluetoothControllerManager.connectionState()), new CombineLambda(this, null, 3)), b0_2.j(this), l0_2.a(5000L, 2), MouseLoading.INSTANCE);
    }

    @Override
    public final ControlType getControlType() {
        return ControlType.MOUSE;
    }
}
