/*
 * Shows a popup between an enterImmersive and exitImmersive pair from ImmersiveHelper.DEFAULT,
 * either under a view or at given coordinates, using the host activity found from the view's
 * context.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class SafePopupWindow extends BasePopupWindow {
    public void showAtViewLocation(View view, int gravity, int x, int y) {
        ImmersiveHelper.BaseImmersive strategy = ImmersiveHelper.DEFAULT;
        // The popup is shown only when a strategy exists and reports this window unsupported;
        // otherwise the call does nothing.
        if (strategy != null && !strategy.isSupported(this)) {
            Activity host = findActivity(view.getContext());
            if (host == null) {
                Log.e("PopupCompatManager", "please make sure that context is instance of activity");
            } else {
                strategy.enterImmersive(this, host);
                // The cast requires DEFAULT to be a DefaultImmersive, whose location array
                // receives the view's window coordinates.
                ImmersiveHelper.DefaultImmersive behavior = (ImmersiveHelper.DefaultImmersive) strategy;
                view.getLocationInWindow(behavior.location);
                int[] position = behavior.location;
                // Places the popup directly below the view: a view at window (40, 100) with height
                // 50 puts it at (40, 150).
                showPopupAt(view, 0, position[0], position[1] + view.getHeight());
                strategy.exitImmersive(this, host);
            }
        }
    }

    public void showAtLocationSafely(View view, int gravity, int x, int y){
        ImmersiveHelper.BaseImmersive strategy = ImmersiveHelper.DEFAULT;
        if (strategy != null && !strategy.isSupported(this)) {
            Activity host = findActivity(view.getContext());
            if (host == null) {
                Log.e("PopupCompatManager", "please make sure that context is instance of activity");
            } else {
                strategy.enterImmersive(this, host);
                ImmersiveHelper.DefaultImmersive behavior = (ImmersiveHelper.DefaultImmersive) strategy;
                showPopupAt(view, gravity, x, y);
                strategy.exitImmersive(this, host);
            }
        }
    }

    public SafePopupWindow(View view, int width, int height, Anchor anchor)
    {
        super(view, width, height, anchor);
    }

    @Override
    public void showPopupAt(View view, int gravity, int x, int y){super.showAtLocation(view, gravity, x, y);}
    @Override
    public boolean isPopupShowing(){return super.isShowing();}
}
