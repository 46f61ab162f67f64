/*
 * Answers feature flag queries from a shared state flow of flag names to booleans, reading the
 * flow's current map on every call.
 */
package analytics;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

/** The app's feature flags, as the remote config delivers them. */
public final class FeatureFlagHelper {
    public final MutableStateFlow<Map<String, Boolean>> flags;

    public FeatureFlagHelper(MutableStateFlow<Map<String, Boolean>> flags) {
        this.flags = flags;
    }

    public boolean isEnabled(String name) {
        // A missing name, or a name mapped to null, counts as disabled, because only Boolean.TRUE
        // passes this check.
        return Boolean.TRUE.equals(flags.getValue().get(name));
    }
}
