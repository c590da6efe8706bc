/*
 * Keeps no state; every event goes to the one AdLoader given at construction, which decides what
 * follows.
 */
package unnamed;

/** Listener handed to the rewarded ad: shows it once loaded, counts it once shown, tries the next entry on failure. */
public class RewardedCallback {
    public final AdLoader loader;

    public RewardedCallback(AdLoader loader) {
        this.loader = loader;
    }

    public void onAdLoaded() {
        loader.showAd();
    }

    public void onAdShown() {
        loader.recordImpression(AdType.REWARDED);
    }

    public void onAdFailedToLoad() {
        loader.skipToNext();
    }
}
