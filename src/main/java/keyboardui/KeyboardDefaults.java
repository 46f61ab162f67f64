/*
 * Keyboard state record whose INITIAL value has null settings, so code that reads it before the
 * first combination sees null.
 */
package keyboardui;

import controller.ConnectionStatus;

import settings.Settings;

/** The keyboard's input state: the connection status, the settings and whether Bluetooth is connected. */
public record KeyboardDefaults(ConnectionStatus status, Settings settings, boolean bluetoothConnected) {
    public static final KeyboardDefaults INITIAL = new KeyboardDefaults(ConnectionStatus.AWAIT_CONNECTION, null, false);
}
