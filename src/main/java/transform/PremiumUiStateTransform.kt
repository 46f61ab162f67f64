/*
 * Three-argument suspend function that casts its values into PremiumUiDefaults.
 */
package transform

import billing.BillingState
import com.pelsalio.led_remote.ui.screens.premium.PremiumViewModel
import premiumstate.PremiumUiDefaults

/** Builds the premium state from the preferences, the subscription and the billing state. */
@Suppress("UNCHECKED_CAST")
class PremiumUiStateTransform(viewModel: PremiumViewModel, completion: kotlin.coroutines.Continuation<*>?, arity: Int) :
    suspend (Any?, Any?, Any?) -> Any? {
    /**
     * The unchecked list cast fails only when an element is read; subscribed is false unless
     * exactly true; a billing value that is not a BillingState throws.
     */
    override suspend fun invoke(preferences: Any?, subscribed: Any?, billing: Any?) =
        PremiumUiDefaults(preferences as List<Boolean>, subscribed == true, billing as BillingState)
}
