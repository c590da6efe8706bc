/*
 * Target for the editor's image load. When the bitmap arrives it is stored as the original and,
 * through the return value of setOriginalBitmap, also as the edited bitmap, and then
 * showEditedBitmap displays it. When the load is cleared, the image view shows the placeholder
 * instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

/** Receives the editor's image: it becomes both the original and the edited bitmap, and is shown. */
public class ImageLoadListener extends CustomTarget<Bitmap> {
    public final AduWiuImageEditActivity activity;

    public ImageLoadListener(AduWiuImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The result of setOriginalBitmap is passed to setEditedBitmap, so both fields hold
        // whatever that call returns.
        AduWiuImageEditActivity.setEditedBitmap(activity, AduWiuImageEditActivity.setOriginalBitmap(activity, resource));
        activity.showEditedBitmap();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The loader takes the bitmap back, so the view must stop drawing it.
        AduWiuImageEditActivity.getImageView(activity).setImageDrawable(placeholder);
    }
}
