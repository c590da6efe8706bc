/*
 * Glide listener for sticker loads. A loaded bitmap goes to setStickerBitmap through the panel's
 * activity cast to AduWiuImageEditActivity, so the panel must be hosted there or the cast throws.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

/** Adds a loaded sticker bitmap to the editor. */
public class StickerLoadListener implements RequestListener<Bitmap> {
    public final StickerPanel panel;

    public StickerLoadListener(StickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // False keeps Glide's normal failure handling, and no sticker is added.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        ((AduWiuImageEditActivity) panel.getActivity()).setStickerBitmap(resource);
        // Handled here: the preload target would hand the bitmap back to the loader, which may
        // reuse it while the sticker still draws it.
        return true;
    }
}
