/*
 * Walks the ad entries stored in AdConfig in order and loads a rewarded or interstitial ad for the
 * first entry that passes its interval, tally and shown-count checks. loadNextAd reads the entry
 * at index. Each rejection or failure calls skipToNext, which advances index and calls loadNextAd
 * again. A missing list or an index past its end ends the chain by calling callback with null. The
 * ad objects are built and driven by reflection through ActivityCleaner, using the listeners
 * created in the instance initializer. showAd shows whichever ad reports ready, recordImpression
 * updates the stored counters, and destroy stops any further loading or showing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * AdLoader
 * Unify the loading and display of reward screen ads and full screen ads resources
 */
public final class AdLoader {
    /**
     * Set only by destroy; once true, loadNextAd, loadRewarded, loadInterstitial and showAd all
     * return early.
     */
    public boolean destroyed;

    /**
     * Typed as Object because the ads are constructed and called only by reflection; destroy
     * clears both references.
     */
    public Object interstitialAd;
    public Object rewardedAd;

    public boolean allowRewarded;
    /**
     * Chooses which id list the loaders draw from: tagsOptional when true, tagsInclude when false,
     * except inside the rewarded short window, which merges both lists.
     */
    public boolean preferSecond;
    public Context context;
    /**
     * Must be true for showAd to do anything; the constructor never sets it, so it starts false.
     */
    public boolean enabled;
    /**
     * Position in the config's ads list of the entry being tried; only skipToNext advances it and
     * nothing here resets it.
     */
    public int index;

    /**
     * May be null; it receives applyText(null) when loadNextAd runs out of entries.
     */
    public TextStyleBase callback;
    
    /**
     * Created once in the initializer, so every ad built later registers these same listener
     * objects.
     */
    public final Object rewardedListener;
    public final Object interstitialListener;
    public Object adRequest;
    public String adUnitId = "SNpHJJd";
    public short reservedCode;
    public float reservedWidth;
    public long reservedTime;
    public float reservedHeight;
    public double reservedRatio;
    public boolean reservedFlag;
    public double reservedFraction;
    
    {
        // Built once per loader and reused by every interstitial load call.
        adRequest = new AdRequest.Builder().build();
        rewardedListener = new RewardedCallback(this);
        interstitialListener = new InterstitialCallback(this);
    }

    /**
     * Stores the context and the two flags; the other assignments only fix constant values. No
     * loading starts here, so loadNextAd must be called to begin the chain.
     */
    public AdLoader(Context context, boolean allowRewarded, boolean preferSecond) {
        if (adUnitId.equals("ydqoqbVK")) {
            adUnitId = "QGJlxLGt";
        }
        reservedCode = 20359;
        if (reservedCode > 17733) {
            reservedCode = 4794;
        }
        reservedWidth = 5789.0F;
        if (reservedWidth < 13523.0F) {
            reservedWidth = 8654.0F;
        }
        reservedTime = 23536L;
        if (reservedTime > 15770L) {
            reservedTime = 810L;
        }
        reservedHeight = 16625.0F;
        if (reservedHeight < 12130.0F) {
            reservedHeight = 25335.0F;
        }
        reservedRatio = 0.24072;
        if (reservedRatio >= 0.11293) {
            reservedRatio = 0.11181;
        }
        reservedFlag = true;
        boolean flag = reservedFlag;
        reservedFraction = 0.25861;
        if (reservedFraction >= 0.18903) {
            reservedFraction = 0.2135;
        }
        this.context = context;
        this.allowRewarded = allowRewarded;
        this.preferSecond = preferSecond;
    }

    /**
     * Only the rewarded ad gets the reflected destroy call; the interstitial reference is simply
     * dropped. If that call throws, the exception is swallowed before both references are nulled,
     * so they stay set, although the destroyed flag still blocks later use.
     */
    public final void destroy() {
        destroyed = true;

        try {
            if (rewardedAd != null) {
                ActivityCleaner.invokeByName(rewardedAd, StringConstants.DESTROY_METHOD, new Object[0]);
            }

            rewardedAd = null;
            interstitialAd = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * The two ads are checked independently, so when both exist and are ready both show calls run,
     * rewarded first. A null readiness result fails the Boolean unboxing and is swallowed, and
     * then the interstitial is not tried either.
     */
    public final void showAd() {
        try {
        	boolean flag = enabled && !destroyed;
            if (!flag)
                return;

            if (rewardedAd != null) {
                boolean isShow = (Boolean) ActivityCleaner.invokeByName(rewardedAd, StringConstants.REWARDED_READY_METHOD, new Object[0]);
                if (isShow) {
                    ActivityCleaner.invokeByName(rewardedAd, StringConstants.SHOW_METHOD, new Object[0]);
                }
            }

            if (interstitialAd != null) {
                boolean isReady = (Boolean) ActivityCleaner.invokeByName(interstitialAd, StringConstants.INTERSTITIAL_READY_METHOD, new Object[0]);
                if (isReady) {
                    ActivityCleaner.invokeByName(interstitialAd, StringConstants.SHOW_METHOD, new Object[0]);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Counts a shown ad of the given type and saves the updated counters.
    */
    public final void recordImpression(String adTitle) {
        try {
        	boolean flag = TextUtils.isEmpty(adTitle);
            if (flag)
                return;

            // An empty title returns before the config is read; a title matching neither type
            // still raises shownCount.
            AdConfig adBean = AdConfigStore.load();
            adBean.shownCount++;
            if (AdType.REWARDED.equals(adTitle)) {
                adBean.rewardedShownCount++;
            } else if (AdType.INTERSTITIAL.equals(adTitle)) {
                adBean.interstitialShownCount++;
            }

            AdConfigStore.save(adBean);
        } catch (Exception ignore) {
        }
    }

    /**
     * Re-entered through skipToNext after every rejected entry. Example: with three entries and
     * index 3, the size check sends null to callback and the chain stops.
     */
    public final void loadNextAd() {
        try {
        	boolean flag = destroyed;
            if (flag)
                return;

            AdConfig adBean = AdConfigStore.load();

            List<JsonModel> unifiedAdvertising = adBean.ads;
            if (unifiedAdvertising == null) {
                if (callback != null) {
                    callback.applyText(null);
                }

                return;
            }
            
            flag = index >= unifiedAdvertising.size();
            if (flag) {
                if (callback != null) {
                    callback.applyText(null);
                }

                return;
            }

            JsonModel ad = unifiedAdvertising.get(index);
            long now = System.currentTimeMillis();

            if (AdType.REWARDED.equals(ad.title)) {
                // Elapsed time is truncated to whole seconds. With intervalSeconds 60, a last
                // rewarded time 59,999 ms ago gives 59 < 60, so the entry is skipped; at 60,000 ms
                // the entry loads.
                flag = (now - adBean.lastRewardedTime) / 1000 < adBean.intervalSeconds;
                if (flag) {
                    skipToNext();
                    return;
                }

                loadRewarded(ad);
            } else if (AdType.INTERSTITIAL.equals(ad.title)) {
                flag = (now - adBean.lastInterstitialTime) / 1000 < adBean.intervalSeconds;
                if (flag){
                    skipToNext();
                    return;
                }

                loadInterstitial(ad);
            } else {
                // Entries whose title matches neither ad type are passed over.
                skipToNext();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Recursion rather than a loop: each skipped entry adds one loadNextAd frame to the same call
     * stack, and the loaders' catch blocks also land here.
     */
    public final void skipToNext() {
        index++;
        loadNextAd();
    }

    public final void loadRewarded(JsonModel ad) {
        try {
        	boolean flag = destroyed || ad == null;
            if (flag)
                return;

            AdConfig adBean = AdConfigStore.load();
            String adId;
            
            long now = System.currentTimeMillis();

            // These lists may be mutated below by removeAll, so they are built fresh from the
            // entry on every call.
            List<String> includedIds = ActivityCleaner.toIdList(ad.tagsInclude);
            List<String> optionalIds = ActivityCleaner.toIdList(ad.tagsOptional);

            // The id depends on the seconds since lastActionTime. Within shortWindowSeconds both
            // lists are merged; between the short and long windows, preferSecond picks
            // optional-minus-included ids, otherwise included ids; past the long window,
            // preferSecond picks optional ids, otherwise included ids. Example: with short 30,
            // long 300, 100 s elapsed and preferSecond true, the pick comes from optional ids that
            // are absent from the included list.
            if ((now - adBean.lastActionTime) / 1000 <= adBean.longWindowSeconds) {
                if ((now - adBean.lastActionTime) / 1000 <= adBean.shortWindowSeconds) {
                    // Pick from both id lists combined
                    adId = ActivityCleaner.pickId(ActivityCleaner.mergeLists(new List[]{includedIds, optionalIds}));
                } else if (preferSecond) {
                    if (optionalIds != null && includedIds != null) {
                        // Skipped when either list is null, and in that case pickId receives
                        // optionalIds unfiltered, or null.
                        optionalIds.removeAll(includedIds);
                    }
                    adId = ActivityCleaner.pickId(optionalIds);
                } else {
                    adId = ActivityCleaner.pickId(includedIds);
                }
            } else {
                if (preferSecond) {
                    includedIds = optionalIds;
                }
                adId = ActivityCleaner.pickId(includedIds);
            }

            flag = TextUtils.isEmpty(adId);
            if (flag) {
                skipToNext();
                return;
            }

            // Three gates run in order, and each one moves to the next entry: no id, the rewarded
            // tally at its limit, and shown count at or above the entry's code.
            flag = adBean.rewardedTally >= adBean.rewardedTallyLimit;
            if (flag) {
                skipToNext();
                return;
            }

            // The entry's code serves as the rewarded show cap: with code 3 and rewardedShownCount
            // 3, the entry is skipped.
            flag = adBean.rewardedShownCount >= ad.code;
            if (flag) {
                skipToNext();
                return;
            }

            // The ad is built with the (context, id) constructor, and rewardedListener is set
            // before load is called, so the listener is in place when results arrive.
            rewardedAd = ActivityCleaner.newInstance(
                    ActivityCleaner.findConstructor(StringConstants.REWARDED_CLASS,
                            new Class[]{ActivityCleaner.classForName(StringConstants.CONTEXT_CLASS), ActivityCleaner.classForName(StringConstants.STRING_CLASS)}),
                    new Object[]{context, adId}
            );
            ActivityCleaner.invokeMethod(
                    rewardedAd,
                    ActivityCleaner.getMethod(ActivityCleaner.classForName(StringConstants.REWARDED_CLASS), StringConstants.SET_LISTENER_METHOD,
                            new Class[]{ActivityCleaner.classForName(StringConstants.REWARDED_LISTENER_CLASS)}),
                    new Object[]{rewardedListener}
            );

            ActivityCleaner.invokeByName(rewardedAd, StringConstants.LOAD_METHOD, new Object[0]);
            // Reached only when the load call returned without throwing.
            ActivityCleaner.markRewardedRequest();
        } catch (Exception e) {
            // A failed step moves on to the next entry, as a failed load does.
            skipToNext();
        }
    }

    /**
     * Unlike loadRewarded, the id depends only on preferSecond and not on elapsed time, and an
     * empty description rejects the entry before any id lookup.
     */
    public final void loadInterstitial(JsonModel ad) {
        try {
        	boolean flag = destroyed || ad == null;
            if (flag)
                return;

            if (TextUtils.isEmpty(ad.description)) {
                skipToNext();
                return;
            }

            String adId;

            flag = preferSecond;
            if (flag) {
                adId = ActivityCleaner.selectId(ActivityCleaner.splitIds(ad.tagsOptional));
            } else {
                adId = ActivityCleaner.selectId(ActivityCleaner.splitIds(ad.tagsInclude));
            }

            flag = TextUtils.isEmpty(adId);
            if (flag) {
                skipToNext();
                return;
            }

            // The config is read only after an id has been found, so entries without ids never
            // touch storage.
            AdConfig adBean = AdConfigStore.load();

            flag = adBean.interstitialTally >= adBean.interstitialTallyLimit;
            if (flag) {
                skipToNext();
                return;
            }

            flag = adBean.interstitialShownCount >= ad.code;
            if (flag) {
                skipToNext();
                return;
            }

            final String style = ad.description;

            // The order of steps is static setup with the context and the description,
            // construction with the context, ad unit id, listener, then load with the shared
            // adRequest; a throw at any step lands in the catch and skips to the next entry.
            ActivityCleaner.invokeStatic(
                    ActivityCleaner.classForName(StringConstants.INTERSTITIAL_SETUP_CLASS),
                    ActivityCleaner.getMethod(ActivityCleaner.classForName(StringConstants.INTERSTITIAL_SETUP_CLASS), StringConstants.INTERSTITIAL_SETUP_METHOD,
                            new Class[]{ActivityCleaner.classForName(StringConstants.CONTEXT_CLASS), ActivityCleaner.classForName(StringConstants.STRING_CLASS)}),
                    new Object[]{context, style}
            );
            interstitialAd = ActivityCleaner.newInstance(
                    ActivityCleaner.findConstructor(StringConstants.INTERSTITIAL_CLASS,
                            new Class[]{ActivityCleaner.classForName(StringConstants.CONTEXT_CLASS)}),
                    new Object[]{context}
            );
            ActivityCleaner.invokeMethod(
                    interstitialAd,
                    ActivityCleaner.getMethod(ActivityCleaner.classForName(StringConstants.INTERSTITIAL_CLASS), StringConstants.SET_AD_UNIT_METHOD,
                            new Class[]{ActivityCleaner.classForName(StringConstants.STRING_CLASS)}),
                    new Object[]{adId}
            );
            ActivityCleaner.invokeMethod(
                    interstitialAd,
                    ActivityCleaner.getMethod(ActivityCleaner.classForName(StringConstants.INTERSTITIAL_CLASS), StringConstants.SET_LISTENER_METHOD,
                            new Class[]{ActivityCleaner.classForName(StringConstants.INTERSTITIAL_LISTENER_CLASS)}),
                    new Object[]{interstitialListener}
            );
            ActivityCleaner.invokeMethod(
                    interstitialAd,
                    ActivityCleaner.getMethod(ActivityCleaner.classForName(StringConstants.INTERSTITIAL_CLASS), StringConstants.LOAD_METHOD,
                            new Class[]{ActivityCleaner.classForName(StringConstants.AD_REQUEST_CLASS)}),
                    new Object[]{adRequest}
            );
            // Runs only after the reflected load returned normally.
            ActivityCleaner.markInterstitialRequest();
        } catch (Exception e) {
            // A failed step moves on to the next entry, as a failed load does.
            skipToNext();
        }
    }

}
