/*
 * addFlags keeps any window flags already set and only adds the fullscreen one.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

    /** Hides the status bar over the activity's window. */
    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
