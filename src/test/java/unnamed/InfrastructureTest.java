/*
 * Robolectric checks of app-level plumbing: the periodic job that app start schedules, the
 * Logger's fan-out to listeners, the lifecycle tracker that clears InputMethodManager's served
 * view, SplashActivity closing on a touch or a timer, and AdLoader's choice of entry and its
 * impression counts. The ad checks go through ShadowSdkLookup, which replaces
 * ActivityCleaner.classForName and records loader.index at the first SDK class lookup. run saves a
 * config, points the shadow at a fresh loader and resets its mark to -1, then calls loadNextAd and
 * destroy. Logger.listeners and the shadow's fields are static, so each test sets them before use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobLogger;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** The app's background job, lifecycle clean-up, ad rules and second splash. */
public class InfrastructureTest extends RobolectricTest {

    @Test
    public void appStartSchedulesThePeriodicJobAndItsCreator() {
        // CameraApp.onCreate has run PeriodicJob.scheduleJobs; updateCurrent keeps one request per tag
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(PeriodicJob.JOB_TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());
        // 15 * 60 * 1000 = 900000 ms, a 15-minute period; the flex is 5 * 60 * 1000 = 300000 ms.
        assertEquals(15 * 60 * 1000L, request.getIntervalMs());
        assertEquals(5 * 60 * 1000L, request.getFlexMs());
        // The creator maps only PeriodicJob.JOB_TAG to a job; any other tag gives null.
        assertTrue(JobScheduleManager.instance.creatorHolder.create(PeriodicJob.JOB_TAG) instanceof PeriodicJob);
        assertNull(JobScheduleManager.instance.creatorHolder.create("other"));
    }

    @Test
    public void loggerHandsEachMessageOnceToItsListeners() {
        List<String> seen = new ArrayList<>();
        // A Logger is itself one of the listeners. The single expected line shows that handing the
        // message to it does not send it round the listeners a second time.
        Logger.listeners = new JobLogger[]{new Logger("other", true), (priority, tag, message, t) -> seen.add(tag + ": " + message)};
        try {
            new Logger("JobConfig", true).error("no job");
        } finally {
            // The listeners are static, so they are emptied in finally to keep them from reaching
            // other tests even when error throws.
            Logger.listeners = new JobLogger[0];
        }
        assertEquals(List.of("JobConfig: no job"), seen);
    }

    @Test
    public void lifecycleTrackerCleansUpOnHandledEventsOnly() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity activity = controller.get();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The private mServedView field is read and written by reflection so the test can plant a
        // focused view without real focus.
        Field served = InputMethodManager.class.getDeclaredField("mServedView");
        served.setAccessible(true);
        View view = new View(activity);
        // otherView belongs to the application context, not the activity, which the pause step
        // below relies on.
        View otherView = new View(app());

        served.set(imm, view);
        controller.create();
        assertSame("created is not handled", view, served.get(imm));
        controller.start();
        assertNull(served.get(imm));
        served.set(imm, view);
        controller.resume();
        assertSame("resumed is not handled", view, served.get(imm));
        served.set(imm, otherView);
        // Pause clears only a served view of this activity's context, so otherView must survive
        // it.
        controller.pause();
        assertSame("a view of another context stays", otherView, served.get(imm));
        // The activity is resumed again so that the loop's first event, pause, follows a resume.
        controller.resume();
        // Each of these events must clear the served view, so it is planted again before every
        // one.
        for (Runnable event : new Runnable[]{controller::pause, () -> controller.saveInstanceState(new Bundle()),
                controller::stop, controller::destroy}) {
            served.set(imm, view);
            event.run();
            assertNull(served.get(imm));
        }
    }

    @Test
    public void secondSplashClosesOnTouch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (5, 5) is enough; no ACTION_UP is sent.
        splash.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondSplashClosesAfterOneToTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(splash.isFinishing());
        // 999 + 1001 = 2000 ms of looper time: not finished at 999 ms, finished by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(splash.isFinishing());
    }

    // --- ads: the SDK's class names are hidden, so a chosen entry fails where the SDK is looked up

    static JsonModel entry(String type, int cap, String description, String include, String optional) {
        // The ad type goes into title and the per-entry cap into code.
        JsonModel model = new JsonModel();
        model.title = type;
        model.code = cap;
        model.description = description;
        model.tagsInclude = include;
        model.tagsOptional = optional;
        return model;
    }

    static AdConfig config(JsonModel... entries) {
        AdConfig config = new AdConfig();
        // No entries gives a null list rather than an empty one, which the no-ads case uses.
        config.ads = entries.length == 0 ? null : new ArrayList<>(Arrays.asList(entries));
        // A 60 s gap between ads, a 60 s short and a 300 s long window for the last action, and
        // tally limits of 5.
        config.intervalSeconds = 60;
        config.shortWindowSeconds = 60;
        config.longWindowSeconds = 300;
        config.rewardedTallyLimit = 5;
        config.interstitialTallyLimit = 5;
        return config;
    }

    /** Notes the entry the loader was trying when it first looked up an ad SDK class. */
    @Implements(ActivityCleaner.class)
    public static class ShadowSdkLookup {
        static AdLoader loader;
        static int triedAt;

        @Implementation
        protected static Class<?> classForName(String name) throws ClassNotFoundException {
            // Only the first lookup is recorded, so later lookups in the same run keep the index
            // of the entry that reached the SDK first.
            if (triedAt < 0) {
                triedAt = loader.index;
            }
            // The real lookup still runs and fails, which sends the loader on to its next entry.
            return Class.forName(name);
        }
    }

    /** Runs a loader over the config: the entry it tried the SDK for, or -1 if it tried none. */
    int run(AdConfig config, boolean preferSecond) {
        // The config is saved before the loader is built so the loader works from it.
        AdConfigStore.save(config);
        // The tallies are summed first so the run can be shown to leave them unchanged.
        int tallies = config.rewardedTally + config.interstitialTally;
        AdLoader loader = new AdLoader(app(), true, preferSecond);
        ShadowSdkLookup.loader = loader;
        // Reset on every run; -1 stays only if no entry got as far as the SDK.
        ShadowSdkLookup.triedAt = -1;
        // A one-element array lets the anonymous callback count its calls.
        int[] ended = {0};
        loader.callback = new TextStyleBase() {
            @Override
            public void applyText(String text) {
                // The loader ends with null text when it has no ad to give.
                assertNull(text);
                ended[0]++;
            }
        };
        loader.loadNextAd();
        loader.destroy();
        assertEquals("the SDK is never reached, so nothing is counted", tallies, config.rewardedTally + config.interstitialTally);
        assertEquals("a failed entry hands on to the next, and the last ends at the callback", 1, ended[0]);
        return ShadowSdkLookup.triedAt;
    }

    @Test
    @Config(shadows = ShadowSdkLookup.class)
    public void adLoaderPicksAndSkipsEntriesByItsRules() {
        long now = System.currentTimeMillis();
        assertEquals("no ads configured", -1, run(config(), false));

        AdConfig config = config(entry(AdType.REWARDED, 3, null, "a", "b"), entry("banner", 3, "s", "a", "b"),
                entry(AdType.INTERSTITIAL, 3, "s", "a", "b"));
        // 59900 ms since the last ad is under the 60000 ms interval, so no entry is due.
        config.lastRewardedTime = now - 59_900;
        config.lastInterstitialTime = now - 59_900;
        assertEquals("59.9 s is inside the 60 s interval; unknown types are skipped", -1, run(config, false));
        config.lastRewardedTime = now - 60_000;
        // At exactly 60000 ms the rewarded entry at index 0 is tried, though its description is
        // null.
        assertEquals(0, run(config, false));
        config.ads.remove(0);
        config.lastInterstitialTime = now - 60_000;
        // With the rewarded entry removed, the list is banner then interstitial; banner is
        // skipped, so index 1 is tried.
        assertEquals(1, run(config, false));

        // rewarded ids by the time since the last action: short window both lists, long window the
        // preferred list (the second minus the first), beyond it the preferred list whole
        config = config(entry(AdType.REWARDED, 3, null, "a", "a"));
        config.lastActionTime = now - 30_000;
        // 30 s since the last action is inside the 60 s short window, so the entry is tried.
        assertEquals(0, run(config, true));
        config.lastActionTime = now - 120_000;
        // 120 s lies between 60 s and 300 s: with preferSecond nothing is tried, without it the
        // entry is.
        assertEquals(-1, run(config, true));
        assertEquals(0, run(config, false));
        config.lastActionTime = now - 400_000;
        // 400 s is past the 300 s long window; the second list "a" is tried, but an empty second
        // list leaves nothing.
        assertEquals(0, run(config, true));
        config.ads.get(0).tagsOptional = "";
        assertEquals(-1, run(config, true));

        config = config(entry(AdType.REWARDED, 3, null, "a", "a"));
        config.rewardedTally = 5;
        // A tally of 5 equals the limit of 5, so the entry is skipped.
        assertEquals("tally at its limit", -1, run(config, false));
        config.rewardedTally = 0;
        config.rewardedShownCount = 3;
        // A shown count of 3 equals the entry's cap of 3.
        assertEquals("shown as often as the entry allows", -1, run(config, false));

        config = config(entry(AdType.INTERSTITIAL, 3, "", "a", "b"));
        // An empty description skips an interstitial; a rewarded entry with a null one was tried
        // above.
        assertEquals("an interstitial needs its description", -1, run(config, false));
        config.ads.get(0).description = "s";
        assertEquals(0, run(config, true));
        config.ads.get(0).tagsOptional = null;
        // lastActionTime is 0 here, so the wait is long; with preferSecond, a null second list
        // leaves nothing to try.
        assertEquals(-1, run(config, true));
        config.interstitialTally = 5;
        assertEquals(-1, run(config, false));
        config.interstitialTally = 0;
        config.interstitialShownCount = 3;
        assertEquals(-1, run(config, false));
    }

    @Test
    public void recordImpressionCountsByType() {
        AdConfigStore.save(config());
        AdLoader loader = new AdLoader(app(), true, false);
        loader.recordImpression(AdType.REWARDED);
        loader.recordImpression(AdType.INTERSTITIAL);
        loader.recordImpression(AdType.INTERSTITIAL);
        // "banner" is counted in the total but under neither type; the empty type is not counted
        // at all.
        loader.recordImpression("banner");
        loader.recordImpression("");
        // The counts are read back from the store, so recordImpression saves them.
        AdConfig saved = AdConfigStore.load();
        assertEquals(4, saved.shownCount);
        assertEquals(1, saved.rewardedShownCount);
        assertEquals(2, saved.interstitialShownCount);
    }
}
