/*
 * Derives the mouse tab's state and a connection status from upstream flows. StatusFlow never
 * yields CONNECTING; it only reports whether a device is present.
 */
package controlflows

import com.pelsalio.led_remote.core.datastore.Device
import com.pelsalio.led_remote.feature.control.ui.screens.mouse.MouseViewModel
import controller.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mousestate.MouseReady
import settings.Settings

/** Builds the mouse state from the device state, the settings and the Bluetooth state. */
class CombineLambda(viewModel: MouseViewModel, completion: kotlin.coroutines.Continuation<*>?, arity: Int) :
    suspend (Any?, Any?, Any?) -> Any? {
    /**
     * A null or non-Boolean Bluetooth value counts as not connected. The device may be null, but a
     * null settings value throws at its cast.
     */
    override suspend fun invoke(device: Any?, settings: Any?, bluetooth: Any?) =
        MouseReady(device as Device?, settings as Settings, bluetooth == true)
}

/** The connection status of the device state: connected once there is a device. */
class StatusFlow(deviceState: Flow<Device?>, mask: Int) :
    Flow<ConnectionStatus> by deviceState.map({ if (it == null) ConnectionStatus.AWAIT_CONNECTION else ConnectionStatus.CONNECTED })

