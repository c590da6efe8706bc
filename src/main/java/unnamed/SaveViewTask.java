/*
 * Renders the view into an ARGB bitmap of its size and saves it as a full-quality JPEG named by
 * the current time in milliseconds. The path then goes to AndroidUtils.scanMediaFile.
 * postStartAction runs in finally, so it follows both success and failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.seltatro.vtpmaxcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view as the user sees it and writes it as a JPEG into the results folder the home screen
 * lists, then closes the loading dialog.
 */
public class SaveViewTask implements Runnable {
    public final BaseActivity2 activity;
    public final View view;

    public SaveViewTask(BaseActivity2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The view must be laid out first: a zero width or height makes createBitmap throw
            // IllegalArgumentException, which only the finally block sees.
            Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            // JPEG has no alpha, so clear parts are white instead of black.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            // The resource strings are joined with no separator added, so they must carry their
            // own slashes. Two saves in the same millisecond share a name, and the later one
            // overwrites the earlier.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + activity.getString(R.string.image_folder) + activity.getString(R.string.app_name)
                    + activity.getString(R.string.result_folder), System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Runs after the stream is closed, so the scan sees the finished file.
            AndroidUtils.scanMediaFile(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            activity.postStartAction();
        }
    }
}
