/*
 * Supplies the apps tab's state: a starting value for before any input arrives, a source that
 * emits the saved devices, and a combiner that casts four upstream values into one AppsDefaults.
 * The combiner expects its inputs as status, settings, devices and apps, in that order.
 */
package apps

import com.pelsalio.led_remote.core.datastore.Device
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig
import com.pelsalio.led_remote.feature.control.ui.screens.apps.AppsViewModel
import controller.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import settings.Settings

/** The apps tab's state: the connection status, the display config, the saved devices and the TV's apps. */
data class AppsDefaults(
    val status: ConnectionStatus,
    val displayConfig: AppsDisplayConfig,
    val devices: List<Device>,
    val apps: List<String>,
) {
    companion object {
        /**
         * Starts as waiting for a connection, in grid layout, with no devices and no apps.
         */
        @JvmField val INITIAL = AppsDefaults(ConnectionStatus.AWAIT_CONNECTION, AppsDisplayConfig.GRID, listOf(), listOf())
    }
}

/** Emits the saved devices. */
class AppsSource(private val viewModel: AppsViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Forwards every list the repository's devices flow emits, until that flow ends or the
     * collector is cancelled.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitAll(viewModel.savedDevicesRepository.devices)
}

/** Builds the apps tab's state from its four inputs. */
@Suppress("UNCHECKED_CAST")
class AppsCollector(viewModel: AppsViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * A status or settings argument of another type throws ClassCastException here. The list casts
     * are unchecked, so a wrong element type only fails later, where an element is read.
     */
    override suspend fun invoke(status: Any?, settings: Any?, devices: Any?, apps: Any?) = AppsDefaults(
        status as ConnectionStatus, (settings as Settings).appsDisplayConfig, devices as List<Device>, apps as List<String>,
    )
}
