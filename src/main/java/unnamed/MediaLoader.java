/*
 * Queries the device's images on a new thread and turns each cursor row into a PhotoBean in
 * photos, then runs the callback on the main thread. The thread is kept in loaderThread so a
 * caller can interrupt it. The interrupt flag is checked before each row and again before the
 * callback. photos is filled on the loader thread, so a reader should use it from the callback,
 * after adding has ended.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the images of MediaStore, newest first, on its own thread, then hands the callback to the
 * main thread. An interrupted thread stops reading and hands nothing on.
 */
public class MediaLoader {
    /**
     * Replaced on every load; interrupting it stops the row loop and suppresses the callback.
     */
    public Thread loaderThread;
    /**
     * load appends to this list without clearing it.
     */
    public List<PhotoBean> photos = new ArrayList<>();

    public void load(final Activity activity, final ScanCallback callback) {
        loaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String[] columns = {
                        MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.MIME_TYPE};
                // The query runs on the loader thread, not the caller's, so a slow content
                // provider does not block the activity.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // No cursor reads as no images.
                if (cursor != null) {
                    try {
                        // Same argument order as a camera shot in TkgJgmPhotosActivity; images have no duration.
                        while (!Thread.currentThread().isInterrupted() && cursor.moveToNext()) {
                            // Column positions 0 to 6 follow the order of the columns array, so
                            // reordering one means reordering the other.
                            photos.add(new PhotoBean(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                                    cursor.getInt(3), cursor.getInt(4), cursor.getLong(5), 0, cursor.getString(6)));
                        }
                    } finally {
                        // Closed in finally, so an exception while reading a row still releases
                        // the cursor.
                        cursor.close();
                    }
                }
                if (!Thread.currentThread().isInterrupted()) {
                    // An interrupt that arrives after this check still lets the callback run.
                    activity.runOnUiThread(callback);
                }
            }
        });
        loaderThread.start();
    }
}
