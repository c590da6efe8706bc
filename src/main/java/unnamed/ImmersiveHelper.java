/*
 * Provides one shared helper whose enter and exit calls bracket the showing of a popup over an
 * immersive activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup over an activity without leaving its immersive (full screen) mode: the popup is
 * shown unfocusable, then takes the activity's system UI flags and becomes focusable again.
 */
public final class ImmersiveHelper {
    /**
     * A single static instance serves every caller.
     */
    public static final BaseImmersive DEFAULT = new DefaultImmersive();

    public static class BaseImmersive {
        /** True when the popup needs no help; none here does. */
        public boolean isSupported(PopupWindow popup) {
            return false;
        }

        public void enterImmersive(PopupWindow popup, Activity host) {
            popup.setFocusable(false);
        }

        public void exitImmersive(PopupWindow popup, Activity host) {
            View content = popup.getContentView();
            // A popup with no content view skips the copy and only regains focus.
            if (content != null) {
                // Copies the decor view's flags as they are at this moment, so the popup matches
                // whatever full-screen state the host currently has.
                content.setSystemUiVisibility(host.getWindow().getDecorView().getSystemUiVisibility());
            }
            popup.setFocusable(true);
            // update() applies the focusable change to a popup that is already showing.
            popup.update();
        }
    }

    public static class DefaultImmersive extends BaseImmersive {
        /** Where the anchor view lies in its window. */
        public final int[] location = new int[2];
    }
}
