/*
 * Passes an image load on to the crop screen, giving the crop view a mutable ARGB_8888 copy that
 * it can own and change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.rsp.RycJiwCropActivity;

/**
 * Hands a copy of the loaded image to the crop screen's crop view, which recycles it when the
 * screen closes; the loader keeps its own bitmap for later loads.
 */
public class CropBitmapTarget extends CustomTarget<Bitmap> {

    public final RycJiwCropActivity activity;

    public CropBitmapTarget(RycJiwCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // copy with isMutable true, so the crop view can draw on the copy or recycle it; resource
        // itself is never changed.
        RycJiwCropActivity.getCropView(activity).setSourceBitmap(resource.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * No cleanup is needed: this target keeps no reference to resource.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
