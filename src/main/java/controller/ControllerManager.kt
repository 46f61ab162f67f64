/*
 * Owns the current TV connector and publishes each connect to the shared controller state, the
 * Bluetooth manager and the saved devices.
 */
package controller

import com.pelsalio.led_remote.core.datastore.Device
import connector.Connector
import connector.ConnectorFactory
import saveddevices.SavedDevicesRepository

/** Holds the TV connection made through a connector from the factory. */
class ControllerManager(
    private val connectorFactory: ConnectorFactory,
    @JvmField val savedDevicesRepository: SavedDevicesRepository,
    private val bluetoothControllerManager: BluetoothControllerManager,
) {
    @JvmField val controllerState = ControllerState()
    private var connector: Connector? = null

    /** Connects to the device, takes the TV's app list and saves the device. */
    suspend fun connect(device: Device) {
        // If any later step throws, the status stays CONNECTING and the previous connector and
        // device are kept, because both are replaced only after connect returns.
        controllerState.connectionState.value = ConnectionStatus.CONNECTING
        val connector = connectorFactory.connector(device)
        controllerState.updates.value = connector.connect(device.address)
        this.connector = connector
        bluetoothControllerManager.connected.postValue(device.bluetooth)
        controllerState.deviceState.value = device
        // The device is published before CONNECTED, so an observer of the status already finds
        // usesBluetooth reading the new device.
        controllerState.connectionState.value = ConnectionStatus.CONNECTED
        savedDevicesRepository.save(device)
    }

    /** Sends the text; null clears the TV's text field. */
    fun sendText(text: String?) {
        connector?.sendText(text)
    }

    fun sendKey(key: String) {
        connector?.sendKey(key)
    }
}
