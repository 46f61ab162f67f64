/*
 * Base view model for the control tabs that sends each key and each text change to one of two
 * senders. Both methods read the controller state's usesBluetooth at call time, so the route
 * follows the device connected last. Before any connect there is no device, so calls go to the
 * controller manager.
 */
package control;

import ads.AdmobCustomService;
import analytics.AnalyticsHelper;
import analytics.FeatureFlagHelper;
import connection.ConnectionSettings;
import connector.ConnectorFactory;
import controller.BluetoothControllerManager;
import controller.ControllerManager;
import remote.KeyMapper;
import services.AppReviewService;
import settings.SettingsRepository;
import theme.DynamicColorSelector;

import androidx.lifecycle.ViewModel;

/**
 * The base of all control tabs: sends keys and text to the TV, over Bluetooth when the controller
 * uses it.
 */
public abstract class ControlViewModel extends ViewModel {
    private final BluetoothControllerManager bluetooth;
    private final ControllerManager controller;

    public ControlViewModel(AppReviewService appReviewService, AdmobCustomService admobCustomService, AnalyticsHelper analyticsHelper, FeatureFlagHelper featureFlagHelper, ConnectionSettings connectionSettings, BluetoothControllerManager bluetoothControllerManager, ControllerManager controllerManager, SettingsRepository settingsRepository, ConnectorFactory connectorFactory, KeyMapper keyMapper, DynamicColorSelector dynamicColorSelector) {
        this.bluetooth = bluetoothControllerManager;
        this.controller = controllerManager;
    }

    /**
     * Each subclass names the tab it backs.
     */
    public abstract ControlType getControlType();

    /** Sends a key, one of keys.RcKeys. */
    public final void sendKey(String key) {
        // With no connected device usesBluetooth is false, and the controller manager drops the
        // key while it holds no connector.
        if (controller.controllerState.usesBluetooth()) {
            bluetooth.sendKey(key);
        } else {
            controller.sendKey(key);
        }
    }

    public void onTextChanged(String text) {
        if (controller.controllerState.usesBluetooth()) {
            bluetooth.sendText(text);
        } else {
            controller.sendText(text);
        }
    }
}
