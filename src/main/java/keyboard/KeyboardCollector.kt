/*
 * Turns the latest connection status, settings and Bluetooth flag into the keyboard's input state.
 */
package keyboard

import com.pelsalio.led_remote.feature.control.ui.screens.keyboard.KeyboardViewModel
import controller.ConnectionStatus
import keyboardui.KeyboardDefaults
import settings.Settings

/** Builds the keyboard's input state from the connection status, the settings and the Bluetooth state. */
class KeyboardCollector(viewModel: KeyboardViewModel, completion: kotlin.coroutines.Continuation<*>?, arity: Int) :
    suspend (Any?, Any?, Any?) -> Any? {
    /**
     * Only a Boolean true marks Bluetooth as connected; null or false do not.
     */
    override suspend fun invoke(status: Any?, settings: Any?, bluetooth: Any?) =
        KeyboardDefaults(status as ConnectionStatus, settings as Settings, bluetooth == true)
}
