/*
 * Runs once after the splash delay, which AppStartTest expects at 1573 ms. The home screen is
 * started before finish, so the splash closes only after the next screen has been requested.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.SxbZsgSplashActivity;
import com.seltatro.vtpmaxcamera.rsp.TnuWuwMainActivity;

/** Ends the splash: opens the home screen and closes the splash. */
public class SplashDelayedTask implements Runnable {
    public final SxbZsgSplashActivity activity;

    public SplashDelayedTask(SxbZsgSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TnuWuwMainActivity.start(activity);
        activity.finish();
    }
}
