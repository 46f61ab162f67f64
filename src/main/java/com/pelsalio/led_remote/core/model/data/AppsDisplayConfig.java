/*
 * Two layouts; GRID is the starting value in the apps and category states.
 */
package com.pelsalio.led_remote.core.model.data;

/** How lists of apps and shows are laid out. */
public enum AppsDisplayConfig {
    GRID,
    LIST
}
