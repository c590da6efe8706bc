/*
 * Loads the selected photo at one position as a Bitmap and posts it, wrapped in a BitmapPoster, to
 * the activity's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

public class LoadPhotoTask implements Runnable {

    public final PhotoFrameActivity activity;
    public final int position;

    @Override
    public void run() {
        try {
            // An out-of-range position throws here and lands in the catch below.
            Uri photoURI = PhotoFrameActivity.getSession(this.activity).selection.uris.get(position);

            RequestBuilder<Bitmap> request =
                    ImageLoader.with(this.activity.getContext()).
                            asBitmap();
            request.load(photoURI);
            // get() waits for the load's result.
            Bitmap temp = request.submit().get();

            activity.getHandler().post(new BitmapPoster(this, temp));
        } catch (Exception error) {
            // Failures are only printed; nothing is posted.
            error.printStackTrace();
        }
    }

    public LoadPhotoTask(PhotoFrameActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
