/*
 * Value record, so states compare by status and settings.
 */
package uistate;

import controller.ConnectionStatus;

import settings.Settings;

/** The scaffold's state: the connection status and the settings. */
public record ScaffoldUiState(ConnectionStatus status, Settings settings) {
    /**
     * Starts out awaiting a connection, with null settings until they are read.
     */
    public static final ScaffoldUiState INITIAL = new ScaffoldUiState(ConnectionStatus.AWAIT_CONNECTION, null);
}
