/*
 * An animator listener that sets the activity's overlay to GONE when the animation ends, so the
 * hidden overlay takes no layout space and receives no touches.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.seltatro.vtpmaxcamera.rsp.TkgJgmPhotosActivity;

/** Hides the selected sheet's overlay once its hide animation has run. */
public class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public TkgJgmPhotosActivity activity;

    public OverlayAnimatorListener(TkgJgmPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator also calls onAnimationEnd after a cancel, so a cancelled hide still
        // ends with the overlay gone.
        TkgJgmPhotosActivity.getOverlay(activity).setVisibility(View.GONE);
    }
}
