/*
 * Glide listener for the bottle screen's preview load. On success it posts the bitmap to the
 * activity's handler, which sets it as the bottle view's foreground.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

/**
 * Puts the placeholder picture in the bottle view's foreground until a photo is picked.
 */
public class PreviewLoadListener implements RequestListener<Bitmap> {
    public final BottlePipActivity activity;

    public PreviewLoadListener(BottlePipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // False lets Glide go on with its usual failure handling, and the foreground stays as it
        // was.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Called on the loader's thread; the view is changed on the main thread.
        activity.getHandler().post(() -> BottlePipActivity.getBottleView(activity).setForeground(resource));
        // False also lets the request's own target receive the bitmap; the foreground is set
        // separately by the posted runnable.
        return false;
    }
}
