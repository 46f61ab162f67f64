/*
 * Wraps one connector for Bluetooth sends and holds a connected flag that
 * ControllerManager.connect sets from the device.
 */
package controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import connector.Connector;

/** Sends to the TV over the Bluetooth connector; connectionState says whether a Bluetooth TV is connected. */
public final class BluetoothControllerManager {
    public final Connector connector;
    /**
     * Stays false until a connect posts the device's Bluetooth flag.
     */
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>(Boolean.FALSE);

    public BluetoothControllerManager(Connector connector) {
        this.connector = connector;
    }

    /**
     * Returns the same object as connected, typed without its setters.
     */
    public LiveData<Boolean> connectionState() {
        return connected;
    }

    public void sendText(String text) {
        connector.sendText(text);
    }

    public void sendKey(String key) {
        connector.sendKey(key);
    }
}
