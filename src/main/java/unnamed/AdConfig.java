/*
 * Plain holder of the ad settings and running counters.
 */
package unnamed;

import java.util.List;

/** The ad entries with their rules (times in ms, intervals and windows in s) and the counters AdLoader keeps. */
public class AdConfig {
    /** Entries in the order AdLoader tries them; null when no ads are configured. */
    public List<JsonModel> ads;
    public long intervalSeconds;
    public long shortWindowSeconds;
    public long longWindowSeconds;
    public long lastActionTime;
    /**
     * Set to System.currentTimeMillis() by ActivityCleaner.markRewardedRequest.
     */
    public long lastRewardedTime;
    public long lastInterstitialTime;
    /**
     * Incremented once per rewarded request by ActivityCleaner.markRewardedRequest, starting from
     * 0.
     */
    public int rewardedTally;
    public int rewardedTallyLimit;
    public int interstitialTally;
    public int interstitialTallyLimit;
    public int shownCount;
    public int rewardedShownCount;
    public int interstitialShownCount;
}
