/*
 * Backs the keyboard control screen by merging the controller's connection state, the settings
 * flow and the Bluetooth manager's connection LiveData into one StateFlow, and by turning text
 * edits into send calls. onTextChanged compares each edit with the previous one kept in lastInput
 * to decide whether to send the whole text or a null. It routes that value to either the Bluetooth
 * manager or the controller manager, depending on the current controller state.
 */
package com.pelsalio.led_remote.feature.control.ui.screens.keyboard;

import services.AppReviewService;
import ads.AdmobCustomService;
import analytics.AnalyticsHelper;
import controller.BluetoothControllerManager;
import controller.ControllerManager;
import controller.ControllerState;
import connection.ConnectionSettings;
import theme.DynamicColorSelector;
import analytics.FeatureFlagHelper;
import settings.SettingsRepository;
import remote.KeyMapper;
import connector.ConnectorFactory;
import control.ControlType;
import control.ControlViewModel;
import keyboard.KeyboardCollector;
import keyboardui.KeyboardDefaults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import compat.ApiLevel;

import android.os.Build;

import java.util.Objects;

public final class KeyboardViewModel extends ControlViewModel {

    public final BluetoothControllerManager bluetoothControllerManager;
    public final ControllerManager controllerManager;
    public final StateFlow inputState;
    public String lastInput;

    public KeyboardViewModel(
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

        this.bluetoothControllerManager = bluetoothControllerManager;
        this.controllerManager = controllerManager;

        MutableStateFlow status = controllerManager.controllerState.connectionState;
        Flow tvInputFlow = stateSource.settingsFlow;
        // The LiveData is adapted to a Flow so combine can treat it like the other two sources.
        Flow connectedFlow = FlowLiveDataConversions.asFlow(bluetoothControllerManager.connectionState());
        KeyboardCollector collector = new KeyboardCollector(this, null, 2);
        // KeyboardDefaults.INITIAL is the value until all three sources have emitted once.
        this.inputState = FlowKt.stateIn(
                FlowKt.combine(status, tvInputFlow, connectedFlow, collector),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                KeyboardDefaults.INITIAL
        );
        // Starting empty means the first non-empty edit always takes the send-text branch.
        this.lastInput = "";
    }

    @Override
    public final ControlType getControlType() {
        return ControlType.KEYBOARD;
    }

    @Override
    public final void onTextChanged(String userInput) {

        Intrinsics.checkNotNullParameter(userInput, "userInput");
        // Read on each call, so a controller state swapped in later is honoured here.
        ControllerState controller = controllerManager.controllerState;
        BluetoothControllerManager bluetooth = bluetoothControllerManager;
        BluetoothControllerManager targetToUse;
        String value;
        // An edit counts as forward typing when it is non-empty and not shorter than the last one,
        // e.g. "ab" after "a" or "abd" after "abc". "ab" after "abc", or an empty string, takes
        // the null branch.
        if (userInput.length() != 0 && userInput.length() >= lastInput.length()) {
            targetToUse = bluetooth;
            value = userInput;
            if (controller.usesBluetooth()) {
                // The full current text is sent, not only the added characters.
                targetToUse.sendText(value);
            } else {
                controllerManager.sendText(value);
            }
        } else {
            if (controller.usesBluetooth()) {
                Objects.requireNonNull(bluetooth);
                // On Bluetooth below API level 28 (P), a deletion sends nothing at all.
                if (ApiLevel.isAtLeast(Build.VERSION_CODES.P)) {
                    value = null;
                    targetToUse = bluetooth;
                    targetToUse.sendText(value);
                }
            } else {
                value = null;
                controllerManager.sendText(value);
            }
        }

        // Updated in every branch, including when nothing was sent, so the next edit is compared
        // with this one.
        lastInput = userInput;
    }

    static {
        Reflection.getOrCreateKotlinClass(KeyboardViewModel.class).getSimpleName();
    }
}
