package controller;

import com.pelsalio.led_remote.core.datastore.Device;

import ia.i0_2;
import ia.v0_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The TV connection: its status, the connected device (null before a connect) and the TV's apps. */
public final class ControllerState {
    public final v0_2<ConnectionStatus> connectionState = i0_2.c(ConnectionStatus.AWAIT_CONNECTION);
    public final v0_2<Device> deviceState = i0_2.c(null);
    public final v0_2<List<String>> updates = i0_2.c(CollectionsKt.emptyList());

    public boolean usesBluetooth() {
        Device device = deviceState.getValue();
        return device != null && device.getBluetooth();
    }
}
