/*
 * Keeps the billing state in one state flow and changes it through the Play Billing client. start
 * connects and loads the products and owned items; purchase buys the first product. The two task
 * classes either run purchase alone on a started client, or run start and then purchase. Every
 * change replaces the whole state with a copy, so observers always see a complete snapshot.
 */
package billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import playbilling.PlayBillingStandIn

/** The app's billing client over Play Billing. */
class AppBillingClient(@JvmField val playClient: PlayBillingStandIn) {
    @JvmField val billingState = MutableStateFlow(BillingState.INITIAL)
    /**
     * Same flow object as billingState, so observers of either one see every update.
     */
    @JvmField val billingUpdates = billingState

    /** Connects to Play Billing and reads the products and what is owned. */
    fun start() {
        playClient.startConnection()
        // Marks the client ready only in the same copy that fills in the products and the owned
        // items.
        billingState.value = billingState.value.copy(products = PlayBillingStandIn.PRODUCTS, purchases = playClient.queryPurchases(), ready = true)
    }

    /** Runs the purchase flow for the first product on offer. */
    fun purchase() {
        // Needs a non-empty product list, so start must run first; first() throws
        // NoSuchElementException on an empty list.
        val product = billingState.value.products.first()
        // Publishes purchasing = true before the flow runs, so observers can show progress while
        // it is open.
        billingState.value = billingState.value.copy(purchasing = true)
        val owned = playClient.launchBillingFlow(product)
        // The result is "purchased" only when the returned owned list holds the chosen product;
        // for example, product a with owned [a] gives "purchased", and owned [] gives "not
        // purchased".
        billingState.value = billingState.value.copy(
            purchases = owned, purchasing = false, result = if (product in owned) "purchased" else "not purchased",
        )
    }
}

/**
 * Copy over the Java record with named arguments: the given fields are replaced, the rest keep
 * their current values, and error always carries over unchanged.
 */
private fun BillingState.copy(
    products: List<String> = products(), purchases: List<String> = purchases(), ready: Boolean = ready(),
    purchasing: Boolean = purchasing(), result: String? = result(),
) = BillingState(products, purchases, error(), ready, purchasing, result)

/** Runs the purchase flow on a ready client. */
class BillingReadyTask(private val billing: AppBillingClient, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    // Assumes start has already run on this client, as purchase requires.
    override suspend fun invoke(scope: CoroutineScope) = billing.purchase()
}

/** Connects the client first, then runs the purchase flow. */
class BillingNotReadyTask(private val billing: AppBillingClient, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        billing.start()
        billing.purchase()
    }
}
