/*
 * Holds the premium screen's default state and its start-up work.
 */
package premiumstate

import billing.BillingState
import com.pelsalio.led_remote.ui.screens.premium.PremiumViewModel
import kotlinx.coroutines.CoroutineScope

/** The premium screen's state: the four preferences, the subscription and the billing state. */
data class PremiumUiDefaults(val preferences: List<Boolean>, val subscribed: Boolean, val billing: BillingState) {
    companion object {
        /**
         * Four falses, matching the four preferences of PreferencesRepository.
         */
        @JvmField val INITIAL = PremiumUiDefaults(listOf(false, false, false, false), false, BillingState.INITIAL)
    }
}

/** Starts billing and logs the screen with its source. */
class PremiumStartupTask(private val viewModel: PremiumViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Billing starts before the screen is logged, so if start throws, the screen is not
        // logged.
        viewModel.billingClient.start()
        viewModel.analyticsHelper.logEvent("premium_screen", viewModel.source)
    }
}
