package remoteconfig;

import ia.i0_2;
import ia.v0_2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the remote config service: flag values that its caller sets; every flag is off until set. */
public final class RemoteConfigStandIn {
    public final v0_2<Map<String, Boolean>> values = i0_2.c(Map.of());

    public void set(String name, boolean enabled) {
        Map<String, Boolean> changed = new HashMap<>(values.getValue());
        changed.put(name, enabled);
        values.setValue(changed);
    }
}
