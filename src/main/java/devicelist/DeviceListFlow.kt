package devicelist

import com.pelsalio.led_remote.core.datastore.Device
import kotlinx.coroutines.flow.Flow

/** The flow of the saved devices. */
class DeviceListFlow(devices: Flow<List<Device>>) : Flow<List<Device>> by devices
