/*
 * Reads products and purchases from one billing state and combines them; an empty product list
 * means not subscribed.
 */
package services

import billing.AppBillingClient
import flows.CombinedFlow
import kotlinx.coroutines.flow.map

/** Whether the user is subscribed: owns one of the premium products that billing offers. */
class SubscriptionChecker(billingClient: AppBillingClient) {
    private val products = billingClient.billingState.map { it.products() }
    private val purchases = billingClient.billingState.map { it.purchases() }

    fun isSubscribed() = CombinedFlow(products, purchases) { products, purchases ->
        (products as List<*>).any { it in (purchases as List<*>) }
    }

    /**
     * Must stay below products and purchases, because initializers run top to bottom and
     * isSubscribed reads both.
     */
    @JvmField val subscriptionState = isSubscribed()
}
