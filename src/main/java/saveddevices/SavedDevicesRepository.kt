/*
 * Keeps saved devices in the user data store, newest first, with one device per address.
 */
package saveddevices

import com.pelsalio.led_remote.core.datastore.Device
import devicelist.DeviceListFlow
import kotlinx.coroutines.flow.map
import onboardingdata.UserDataStore

/** The saved devices, latest first, in the user data store. */
class SavedDevicesRepository(private val store: UserDataStore) {
    @JvmField val devices = DeviceListFlow(store.data.map { it.devicesList })

    /** Saves the device first, replacing a saved one at the same address. */
    suspend fun save(device: Device) = store.update {
        // Example: saving A' at address 1 over [A at 1, B at 2] gives [A', B], and saving C at 3
        // then gives [C, A', B].
        val others = devicesList.filter { it.address != device.address }
        clearDevices().addDevices(device).addAllDevices(others)
    }
}
