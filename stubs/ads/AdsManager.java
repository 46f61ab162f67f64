package ads;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Stand-in for the ad network's SDK: adsState says whether an ad is loaded; a placeholder ad always is. */
public final class AdsManager {
    public final MutableStateFlow<Boolean> adsState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
}
