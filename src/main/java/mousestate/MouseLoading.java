/*
 * Single-value marker for the mouse tab until MouseReady is built.
 */
package mousestate;

/** The mouse tab before its inputs have produced a state. */
public enum MouseLoading {
    INSTANCE
}
