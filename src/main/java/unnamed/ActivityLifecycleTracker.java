/*
 * Reacts to activity lifecycle events once registered as an application's callbacks. The started,
 * paused, stopped, save-state and destroyed callbacks each pass the activity to
 * ActivityCleaner.cleanUp, while the created and resumed callbacks do nothing. The constructor
 * gives the public numeric and flag fields fixed starting values.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public float thresholdA;
    public short shortB;
    public short shortC;
    public long stampE;
    public long stampF;
    public int countC;
    public float alphaScale = 9203;
    public boolean enabledFlag;
    public double ratioC;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityCleaner.cleanUp(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityCleaner.cleanUp(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityCleaner.cleanUp(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityCleaner.cleanUp(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityCleaner.cleanUp(activity);
    }

    /**
     * Each check compares against a constant, so the outcome never varies. alphaScale goes from
     * its field initializer's 9203 to 18508, ratioC from 0.29765 to 0.12979, stampF to 6147,
     * countC to 14920 and shortC to 2960. stampE 2381, thresholdA 16928, shortB 2933 and
     * enabledFlag false keep their first values.
     */
    public ActivityLifecycleTracker() {
        if (alphaScale < 19645) {
            alphaScale = 18508;
        }
        ratioC = 0.29765;
        if (ratioC >= 0.22161) {
            ratioC = 0.12979;
        }
        stampE = 2381;
        if (stampE < 1944) {
            stampE = 7174;
        }
        stampF = 27769;
        if (stampF > 25502) {
            stampF = 6147;
        }
        enabledFlag = false;
        if (enabledFlag) {
            enabledFlag = false;
        }
        countC = 28127;
        if (countC > 10764) {
            countC = 14920;
        }
        thresholdA = 16928;
        if (thresholdA < 10934) {
            thresholdA = 23955;
        }
        shortB = 2933;
        if (shortB > 25462) {
            shortB = 29991;
        }
        shortC = 11859;
        if (shortC < 15099) {
            shortC = 2960;
        }
    }
}
