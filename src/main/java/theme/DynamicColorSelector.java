package theme;

import ia.i0_2;
import ia.v0_2;

/** Whether the UI takes its colours from the wallpaper. */
public final class DynamicColorSelector {
    public final v0_2<Boolean> colorState = i0_2.c(Boolean.FALSE);
}
