/*
 * Fetches one image from the activity's uri list by position as a bitmap, waiting for the request
 * on the calling thread. It then posts the bitmap to the activity's handler, so the bottle view is
 * set on that handler's thread. Because run blocks until the bitmap arrives, it belongs on a
 * background thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.seltatro.vtpmaxcamera.rsp.BottlePipActivity;

/**
 * Loads the bottle image at position and hands it to the bottle view on the main thread, as both
 * its background and its overlay.
 */
public class LoadImagesTask implements Runnable {
    public final BottlePipActivity activity;
    public final int position;

    public LoadImagesTask(BottlePipActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            Uri uri = (Uri) BottlePipActivity.getImageUris(activity).get(position);
            RequestBuilder<Bitmap> request = ImageLoader.with(activity.getContext()).asBitmap();
            request.load(uri);
            // get() waits for the submitted request to finish, returning the bitmap or throwing if
            // the load failed.
            Bitmap bottle = request.submit().get();
            activity.getHandler().post(() -> BottlePipActivity.getBottleView(activity).setBitmaps(bottle, bottle));
        } catch (Exception e) {
            // Any failure, such as a position outside the list or a failed load, is printed and
            // the view is left unchanged.
            e.printStackTrace();
        }
    }
}
