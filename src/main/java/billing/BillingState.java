/*
 * Immutable snapshot of the billing client's state, with an empty, not-ready starting value and a
 * copy helper that picks each field by a bit mask.
 */
package billing;

import java.util.List;

/**
 * The billing client's state: the products on offer, the products owned, the last error, whether it is
 * ready and purchasing, and the last purchase result.
 */
public record BillingState(List<String> products, List<String> purchases, String error, boolean ready,
        boolean purchasing, String result) {
    /**
     * Starting state: no products, no purchases, no error, not ready, not purchasing and no
     * result.
     */
    public static final BillingState INITIAL = new BillingState(List.of(), List.of(), null, false, false, null);

    /** copy with a Kotlin default mask: a set bit i keeps field i of state. */
    public static BillingState copy$default(BillingState state, List<String> products, List<String> purchases,
            String error, boolean ready, boolean purchasing, String result, int mask) {
        // Mask 3 keeps the products and purchases of state and takes the other four fields from
        // the arguments; mask 0 takes every field from the arguments, and mask 63 copies state
        // whole.
        return new BillingState((mask & 1) != 0 ? state.products : products,
                (mask & 2) != 0 ? state.purchases : purchases, (mask & 4) != 0 ? state.error : error,
                (mask & 8) != 0 ? state.ready : ready, (mask & 16) != 0 ? state.purchasing : purchasing,
                (mask & 32) != 0 ? state.result : result);
    }
}
