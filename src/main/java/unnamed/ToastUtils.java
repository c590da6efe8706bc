/*
 * Shows short toasts through one static context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Must be set before any show call, since both overloads use it.
     */
    public static Context appContext;

    /** A message id that names no resource (the callers pass -1 when nothing applies) shows nothing. */
    public static void show(int resId) {
        if (resId <= 0) {
            return;
        }
        show(appContext.getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
