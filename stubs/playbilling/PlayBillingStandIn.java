package playbilling;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play Billing (a billing service, not rebuilt): connects when asked and offers the
 * premium products; its purchase flow ends unpaid, owning nothing that setPurchased (a test's own
 * call) has not set.
 */
public final class PlayBillingStandIn {
    public static final List<String> PRODUCTS = List.of("premium_monthly", "premium_yearly");
    private final List<String> owned = new CopyOnWriteArrayList<>();
    private volatile boolean ready;

    /** Whether the client is connected. */
    public boolean isReady() {
        return ready;
    }

    public void startConnection() {
        ready = true;
    }

    public List<String> queryPurchases() {
        return List.copyOf(owned);
    }

    /** Runs the purchase flow for the product and returns what is owned afterwards. */
    public List<String> launchBillingFlow(String productId) {
        // Ignores productId and buys nothing; Play Billing instead shows a purchase UI and reports
        // to a listener.
        return queryPurchases();
    }

    public void setPurchased(String productId) {
        owned.add(productId);
    }
}
