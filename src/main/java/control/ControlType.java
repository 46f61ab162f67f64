/*
 * Names the control screen's tabs; each control view model returns one.
 */
package control;

/** The control tabs. */
public enum ControlType {
    APPS,
    DPADS,
    KEYBOARD,
    MOUSE,
    TOUCH,
    VOICE_ASSISTANCE
}
