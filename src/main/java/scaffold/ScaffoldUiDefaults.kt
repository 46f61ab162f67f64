/*
 * Combines the connection status and the settings into the scaffold's UI state; a null in either
 * throws at its cast.
 */
package scaffold

import controller.ConnectionStatus
import settings.Settings
import uistate.ScaffoldUiState

/** Builds the scaffold state from the connection status and the settings. */
class ScaffoldUiDefaults(arity: Int, completion: kotlin.coroutines.Continuation<*>?, index: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(status: Any?, settings: Any?) = ScaffoldUiState(status as ConnectionStatus, settings as Settings)
}
