package remoteconfig;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the remote config service: flag values that its caller sets; every flag is off until set. */
public final class RemoteConfigStandIn {
    public final MutableStateFlow<Map<String, Boolean>> values = StateFlowKt.MutableStateFlow(Map.of());

    public void set(String name, boolean enabled) {
        Map<String, Boolean> changed = new HashMap<>(values.getValue());
        changed.put(name, enabled);
        values.setValue(changed);
    }
}
