/*
 * Holds one observable Boolean that is false until written; collectors see each later value.
 */
package theme;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Whether the UI takes its colours from the wallpaper. */
public final class DynamicColorSelector {
    public final MutableStateFlow<Boolean> colorState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
