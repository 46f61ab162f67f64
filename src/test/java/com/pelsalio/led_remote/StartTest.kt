/*
 * Builds real activities under Robolectric. Each route gets an Intent carrying the route and its
 * extras, and the activity is set up and given time to load. Its whole visible text is then
 * printed and checked.
 */
package com.pelsalio.led_remote

import android.content.Intent
import content.ContentService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tmdb.TmdbServer

/**
 * The start: opens the launcher Activity for -Droute (its extras from -Dextras=name=value,...) or,
 * without it, for every route, with the TMDB stand-in server running, and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun start() {
        val server = TmdbServer()
        // Set before any activity is built, so content requests go to the local server.
        System.setProperty(ContentService.BASE_URL_SETTING, server.baseUrl())
        // A given route uses its own extras, which default to none; otherwise every entry of
        // ROUTES runs.
        val routes = System.getProperty("route")?.let { mapOf(it to System.getProperty("extras", "")) } ?: ROUTES
        try {
            for ((route, extras) in routes) {
                val intent = Intent(app, MainActivity::class.java).putExtra("route", route)
                // Example: "genre_id=35,media_type=tv" gives genre_id=35 and media_type=tv; empty
                // pieces are dropped, and a piece without = throws on destructuring.
                for ((name, value) in extras.split(",").filter { it.isNotEmpty() }.map { it.split("=") }) {
                    // putExtra never returns null, so the string branch runs only when the value
                    // is not an integer; 35 becomes an Int extra and tv a String.
                    value.toIntOrNull()?.let { intent.putExtra(name, it) } ?: intent.putExtra(name, value)
                }
                val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
                settle(1500)
                val shown = activity.get().text.text.toString()
                println("== $route\n$shown")
                // Fails on blank text, on a Loading placeholder, or on any line ending in ": ",
                // which is a label with no value.
                assertTrue(shown, shown.isNotBlank() && !shown.contains("Loading") && shown.lines().none { it.endsWith(": ") })
                activity.destroy()
            }
        } finally {
            // Stopped in finally, so a failing route still shuts the server down.
            server.stop()
        }
    }

    companion object {
        val ROUTES = mapOf(
            "troubleshooting" to "troubleshooting_idx=1,connector_name=GENERAL", "scaffold" to "",
            "choose_control" to "", "apps" to "", "dpads" to "", "keyboard" to "", "mouse" to "", "touch" to "",
            "voice" to "", "settings" to "", "profile" to "", "watchlist" to "list_id=1", "home" to "",
            "onboarding" to "", "premium" to "source=start", "category" to "category_type=popular,media_type=movie",
            "discover" to "", "genre" to "genre_id=35,media_type=tv",
        )
    }
}
