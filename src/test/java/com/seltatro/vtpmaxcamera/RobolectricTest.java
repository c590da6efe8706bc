/*
 * Shared base for the app's Robolectric tests: every subclass runs on the Robolectric runner and
 * gets static helpers to reach the application, grant permissions, write solid-colour JPEGs as
 * input pictures and pump the main looper until background results arrive. After every test the
 * image loader's process-wide engine is torn down and FileProvider's cached roots are emptied, so
 * the next test, with its new application and external folder, starts with neither.
 */
package com.seltatro.vtpmaxcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: the app under Robolectric, with helpers to wait for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricTest {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, so the executor's and the image loader's work can land. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time in all; the loop polls, so a condition that never holds fails
        // the test with an AssertionError instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs every task already posted to the main looper; the short sleep then gives
            // worker threads time to post their next results before the condition is checked
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs anything still queued, so the caller sees
        // the screen settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Writes a solid w x h JPEG of the colour to the file, making its folders. */
    public static File writeImage(File file, int width, int height, int color) throws IOException {
        // mkdirs returns false when the folders already exist, and its result is ignored; a file
        // with no parent would throw here.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps colours close but not exact, which is why the tests compare pixels
            // with a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @After
    public void tearDownProcessState() throws ReflectiveOperationException {
        // the image loader keeps one engine per process, and FileProvider its roots (under the
        // external folder, which is new in each test); each test has a new application
        Glide.tearDown();
        // sCache is a private static field, reached by reflection; getDeclaredField throws if it
        // is not there, failing the teardown.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
