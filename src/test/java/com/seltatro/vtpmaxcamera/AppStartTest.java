/*
 * Robolectric test that launches whatever activity the manifest's launch intent names and checks
 * that it starts ConfigService. It moves the main looper's clock to just before and then just past
 * the splash delay, and renders the home screen this opens into a PNG. The two delay checks
 * bracket the posting time, which may fall anywhere during setup.
 */
package com.seltatro.vtpmaxcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.seltatro.vtpmaxcamera.rsp.TnuWuwMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.ConfigService;

/**
 * The start: the launcher activity of the manifest, which starts the config service, its 1573 ms
 * splash, then the home screen,
 * whose picture is written to home.png in the build folder (README: the start command).
 */
public class AppStartTest extends RobolectricTest {

    @Test
    public void launcherShowsHomeAfterSplashDelay() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        long before = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // the delay is posted somewhere while the splash is set up, which itself moves the clock
        long setup = SystemClock.uptimeMillis() - before;
        assertEquals(ConfigService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());

        // If setup took 20 ms, this idle reaches 1572 ms after launch began, one short of the
        // earliest possible deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1572 - setup));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        // With setup at 20 ms, these 21 ms reach 1593 ms, which covers the latest deadline: 1573
        // ms after setup ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1 + setup));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TnuWuwMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity home = Robolectric.buildActivity(TnuWuwMainActivity.class, next).setup().get();
        waitFor(() -> true);
        View screen = home.getWindow().getDecorView();
        // The decor view must have a nonzero size here, since Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Without a buildDir system property, the file goes to a folder named target, relative to
        // the working directory.
        File png = new File(System.getProperty("buildDir", "target"), "home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + png.getAbsolutePath());
    }
}
