/*
 * Ends the loading state whatever the outcome: a ready bitmap is first set on the bottle view,
 * while a failed load only calls postStartAction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

/**
 * Receives the picked photo: it becomes the bottle view's foreground, and the loading dialog closes.
 */
public class BottleImageTarget extends CustomTarget<Bitmap> {
    public final BottlePipActivity activity;

    public BottleImageTarget(BottlePipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        BottlePipActivity.getBottleView(activity).setForeground(resource);
        // Called after setForeground, so the dialog closes only once the image is in place.
        activity.postStartAction();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.postStartAction();
    }

    /**
     * Nothing to release here: the target holds only the activity.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
