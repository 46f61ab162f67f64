package analytics;

import ia.v0_2;

import java.util.Map;

/** The app's feature flags, as the remote config delivers them. */
public final class FeatureFlagHelper {
    public final v0_2<Map<String, Boolean>> flags;

    public FeatureFlagHelper(v0_2<Map<String, Boolean>> flags) {
        this.flags = flags;
    }

    public boolean isEnabled(String name) {
        return Boolean.TRUE.equals(flags.getValue().get(name));
    }
}
