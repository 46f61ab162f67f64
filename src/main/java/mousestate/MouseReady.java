package mousestate;

import com.pelsalio.led_remote.core.datastore.Device;

import settings.Settings;

/** The mouse tab's state: the connected device, the settings and whether Bluetooth is connected. */
public record MouseReady(Device device, Settings settings, boolean bluetoothConnected) {
}
