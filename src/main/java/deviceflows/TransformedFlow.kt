/*
 * Maps each list of saved devices either to a copy sorted case-insensitively by name or to a
 * SavedDevicesLoaded state.
 */
package deviceflows

import com.pelsalio.led_remote.core.datastore.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import profilestate.SavedDevicesLoaded

/** The saved devices transformed by a switch index: 6 orders them by name, 5 makes the loaded state. */
@Suppress("UNCHECKED_CAST")
class TransformedFlow(source: Flow<Any?>, index: Int) : Flow<Any?> by source.map({ value ->
    val devices = value as List<Device>
    /**
     * Any index other than 6 gives the loaded state.
     */
    if (index == 6) devices.sortedBy { it.name.lowercase() } else SavedDevicesLoaded(devices)
})
