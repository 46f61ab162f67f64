/*
 * Robolectric tests for the premium view model's purchase flow against PlayBillingStandIn, whose
 * flow never completes a payment; results are read from the billing client's state flow.
 */
package com.pelsalio.led_remote

import com.pelsalio.led_remote.ui.screens.premium.PremiumViewModel
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import premiumstate.PremiumUiDefaults

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Test
    fun purchaseOnAReadyClientEndsUnpaidAndOnClearedClearsTheResult() {
        // The source comes from the route arguments; without one it is "unknown".
        val viewModel = screen<PremiumViewModel>("premium", "source" to "settings")
        assertEquals("settings", viewModel.source)
        await<PremiumUiDefaults>(viewModel.uiState) { it.billing.ready() }
        viewModel.startPurchase()
        val state = await<PremiumUiDefaults>(viewModel.uiState) { it.billing.result() != null }
        assertEquals("not purchased", state.billing.result())
        // The preferences are four flags, all false on a fresh app, and nothing is subscribed.
        assertEquals(listOf(false, false, false, false), state.preferences)
        assertFalse(state.subscribed)
        // onCleared clears the stored result but leaves the client connected.
        viewModel.onCleared()
        val billing = app.billingClient.billingState.value
        assertNull(billing.result())
        assertTrue(billing.ready())
    }

    @Test
    fun purchaseOnAClientNotReadyConnectsFirst() {
        // Made off the main thread, the view model's start-up waits, so billing is not ready yet.
        val viewModel = Executors.newSingleThreadExecutor().submit<PremiumViewModel> { screen("premium") }.get()
        assertEquals("unknown", viewModel.source)
        assertFalse(app.playBilling.isReady())
        // startPurchase connects a client that is not ready before purchasing, and finishes
        // connecting before it returns.
        viewModel.startPurchase()
        assertTrue(app.playBilling.isReady())
        assertEquals("not purchased", app.billingClient.billingState.value.result())
    }
}
