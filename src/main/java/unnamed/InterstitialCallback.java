/*
 * Forwards three ad events to the AdLoader passed in and holds no state of its own.
 */
package unnamed;

/** Listener handed to the interstitial ad: shows it once loaded, counts it once shown, tries the next entry on failure. */
public class InterstitialCallback {
    public final AdLoader loader;

    public InterstitialCallback(AdLoader loader) {
        this.loader = loader;
    }

    public void onAdLoaded() {
        loader.showAd();
    }

    public void onAdShown() {
        loader.recordImpression(AdType.INTERSTITIAL);
    }

    public void onAdFailedToLoad() {
        // On failure the loader's skipToNext is called. This class never retries on its own.
        loader.skipToNext();
    }
}
