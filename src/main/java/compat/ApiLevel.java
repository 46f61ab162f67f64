/*
 * Compares the running device's SDK level with the one given; an equal level counts as at least.
 */
package compat;

import android.os.Build;

/** The device's Android API level. */
public final class ApiLevel {
    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
