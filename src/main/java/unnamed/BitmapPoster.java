/*
 * Built with the task and the bitmap, then posted; run changes a view, so it must execute on the
 * main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.seltatro.vtpmaxcamera.rsp.PhotoFrameActivity;

/**
 * Shows the frame that LoadPhotoTask loaded, on the main thread.
 */
public class BitmapPoster implements Runnable {
    public final LoadPhotoTask task;
    public final Bitmap bitmap;

    public BitmapPoster(LoadPhotoTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        PhotoFrameActivity.getPreview(task.activity).setImageBitmap(bitmap);
    }
}
