package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.rsp.RycJiwCropActivity;

/**
 * Hands the loaded image to the crop screen's crop view.
 */
public class CropBitmapTarget extends CustomTarget<Bitmap> {

    public final RycJiwCropActivity activity;

    public CropBitmapTarget(RycJiwCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        RycJiwCropActivity.getCropView(activity).setSourceBitmap(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
