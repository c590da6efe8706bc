/*
 * String constants naming the two ad kinds; the class holds no state.
 */
package unnamed;

/** The ad kinds an AdConfig entry names in its title. */
public final class AdType {
    public static final String REWARDED = "rewarded";
    public static final String INTERSTITIAL = "interstitial";
}
