package ads;

import ia.i0_2;
import ia.v0_2;

/** Stand-in for the ad network's SDK: adsState says whether an ad is loaded; a placeholder ad always is. */
public final class AdsManager {
    public final v0_2<Boolean> adsState = i0_2.c(Boolean.TRUE);
}
