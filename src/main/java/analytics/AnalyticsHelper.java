/*
 * Writes each analytics event as one info line in the Android log under the tag Analytics.
 */
package analytics;

import android.util.Log;

/** Tracks analytics events; they go to the log. */
public final class AnalyticsHelper {
    public void logEvent(String name, String detail) {
        Log.i("Analytics", name + " " + detail);
    }
}
