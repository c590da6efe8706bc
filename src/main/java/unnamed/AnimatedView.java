/*
 * A plain holder whose view is read through a static accessor that takes the holder.
 */
package unnamed;

import android.view.View;

/** Holds the view that an animation redraws. */
public class AnimatedView {
    public View targetView;

    public static View getTargetView(AnimatedView animatedView) {
        return animatedView.targetView;
    }
}
