/*
 * Exposes AdType.INTERSTITIAL under a second constant name.
 */
package unnamed;

public final class ModelDefaults {
    /** JsonModel.builder takes a description, which only interstitial entries use. */
    public static final String defaultTitle = AdType.INTERSTITIAL;
}
