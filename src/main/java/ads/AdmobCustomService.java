/*
 * Holds the one ads manager so every view model that needs ads shares it.
 */
package ads;

/** The app's ads, through the ad network's manager. */
public final class AdmobCustomService {
    public final AdsManager adsManager;

    public AdmobCustomService(AdsManager adsManager) {
        this.adsManager = adsManager;
    }
}
