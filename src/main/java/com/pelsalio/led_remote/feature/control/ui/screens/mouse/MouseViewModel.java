/*
 * Backs the mouse control screen. It hands all its dependencies to ControlViewModel and builds one
 * held state from three sources: the controller's device state, the user settings and the
 * Bluetooth connection state. The Bluetooth state arrives as LiveData and is turned into a Flow so
 * FlowKt.combine can join it with the other two. Each new value from any source produces a fresh
 * state through CombineLambda.
 */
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

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import control.ControlType;
import control.ControlViewModel;

import mousestate.MouseLoading;

import theme.DynamicColorSelector;

public final class MouseViewModel extends ControlViewModel {
    public static final int DEFAULT_VALUE = 0;
    public final BluetoothControllerManager bluetoothControllerManager;
    public final ControllerManager controllerManager;
    /**
     * Runs the combined sources only while the screen collects it. The last value is kept for new
     * collectors, because replay expiry is Long.MAX_VALUE.
     */
    public final StateFlow state;

    static {
        Reflection.getOrCreateKotlinClass(MouseViewModel.class).getSimpleName();
    }

    public MouseViewModel(AppReviewService appReviewService, AdmobCustomService admobCustomService, AnalyticsHelper analyticsHelper, FeatureFlagHelper featureFlagHelper, ConnectionSettings connectionSettings, BluetoothControllerManager bluetoothControllerManager, ControllerManager controllerManager, SettingsRepository settingsRepository, ConnectorFactory connectorFactory, KeyMapper keyMapper, DynamicColorSelector dynamicColorSelector) {
        // Seven of the eleven parameters are checked here and throw at once if null.
        // featureFlagHelper, connectionSettings, settingsRepository and keyMapper are passed to
        // super unchecked.
        Intrinsics.checkNotNullParameter(bluetoothControllerManager, "bluetoothControllerManager");
        Intrinsics.checkNotNullParameter(controllerManager, "controllerManager");
        Intrinsics.checkNotNullParameter(appReviewService, "appReviewService");
        Intrinsics.checkNotNullParameter(admobCustomService, "admobCustomService");
        Intrinsics.checkNotNullParameter(dynamicColorSelector, "dynamicColorSelector");
        Intrinsics.checkNotNullParameter(analyticsHelper, "analyticsHelper");
        Intrinsics.checkNotNullParameter(connectorFactory, "connectorFactory");
        super(appReviewService, admobCustomService, analyticsHelper, featureFlagHelper, connectionSettings, bluetoothControllerManager, controllerManager, settingsRepository, connectorFactory, keyMapper, dynamicColorSelector);
        // Kept as a field as well as passed to super, because its connectionState() is read below
        // to build state.
        this.bluetoothControllerManager = bluetoothControllerManager;
        this.controllerManager = controllerManager;
        // MouseLoading is the value seen before the three sources produce a state. The 5000L timeout
        // is the same in every held state of these view models, so changing it here alone makes
        // this screen differ from the rest.
        this.state = FlowKt.stateIn(FlowKt.combine(controllerManager.controllerState.deviceState, settingsRepository.settingsFlow, FlowLiveDataConversions.asFlow(bluetoothControllerManager.connectionState()), new CombineLambda(this, null, 3)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), MouseLoading.INSTANCE);
    }

    @Override
    public final ControlType getControlType() {
        // Tells ControlViewModel code that this view model drives the mouse control.
        return ControlType.MOUSE;
    }
}
