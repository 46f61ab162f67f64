/*
 * ControllerManager.connect sets CONNECTING during an attempt and CONNECTED after it.
 */
package controller;

/** The states a TV connection goes through. */
public enum ConnectionStatus {
    AWAIT_CONNECTION,
    CONNECTING,
    CONNECTED
}
