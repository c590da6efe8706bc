/*
 * Image-loader target for the frame screen's photo. A loaded bitmap is put into the activity's
 * imageView, and postStartAction runs after both success and failure, so the screen is not left
 * waiting on a failed load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

/**
 * Receives the picked photo: it is shown under the frame, and the loading dialog closes.
 */
public class FrameImageTarget extends CustomTarget<Bitmap> {
    public final PhotoFrameActivity activity;

    public FrameImageTarget(PhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.imageView.setImageBitmap(resource);
        activity.postStartAction();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // On failure the image view keeps whatever it showed before.
        activity.postStartAction();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
