/*
 * Helpers for the Robolectric tests: screen builds a view model through the app's own factory, and
 * device builds one of two fixed devices. settle and await drive the main looper, so coroutines
 * posted to it make progress during a test.
 */
package com.pelsalio.led_remote

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.pelsalio.led_remote.core.datastore.Device
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as Robolectric starts it from the manifest. */
val app get() = RuntimeEnvironment.getApplication() as App

/** The route's view model as the app's factory creates it. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewModel> screen(route: String, vararg arguments: Pair<String, Any?>) =
    app.create(route, SavedStateHandle(mapOf(*arguments))) as T

/**
 * Each call builds a new value equal to the others with the same flag, which the tests compare
 * against states.
 */
fun device(bluetooth: Boolean = false): Device = Device.newBuilder().setName(if (bluetooth) "Bedroom TV" else "Living room TV")
    .setAddress(if (bluetooth) "bt-01" else "tv.local").setBluetooth(bluetooth).build()

/** Runs the main looper for a while, so that work on other threads comes back. */
fun settle(millis: Long = 200) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        // Idling runs everything posted to the main looper; the sleep gives other threads time to
        // post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Collects the flow on the main thread, as a screen does, until a value matches, and returns that value. */
@Suppress("UNCHECKED_CAST")
fun <T> await(flow: Any?, match: (T) -> Boolean = { true }): T {
    var found: Any? = null
    var seen = false
    val values = mutableListOf<Any?>()
    val scope = MainScope()
    // Collection starts only when settle idles the looper; every value is kept for the failure
    // message, but only the first match is returned.
    scope.launch { (flow as Flow<T>).collect { values += it; if (!seen && match(it)) { found = it; seen = true } } }
    val end = System.currentTimeMillis() + 5000
    while (!seen && System.currentTimeMillis() < end) settle(10)
    // Cancelling stops the collection, so the flow is not kept alive into later steps.
    scope.cancel()
    if (!seen) fail("No matching value in $values")
    return found as T
}
