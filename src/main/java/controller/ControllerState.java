/*
 * Shared connection state that ControllerManager.connect writes and the control tabs read.
 */
package controller;

import com.pelsalio.led_remote.core.datastore.Device;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The TV connection: its status, the connected device (null before a connect) and the TV's apps. */
public final class ControllerState {
    public final MutableStateFlow<ConnectionStatus> connectionState = StateFlowKt.MutableStateFlow(ConnectionStatus.AWAIT_CONNECTION);
    public final MutableStateFlow<Device> deviceState = StateFlowKt.MutableStateFlow(null);
    /**
     * Replaced by the list that connect returns; empty before the first connect.
     */
    public final MutableStateFlow<List<String>> updates = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());

    /**
     * Sends are routed by the connected device's flag; this returns false while no device is set.
     */
    public boolean usesBluetooth() {
        Device device = deviceState.getValue();
        return device != null && device.getBluetooth();
    }
}
