/*
 * Rebuilds the edited image from the original on every run, so successive matrices replace each
 * other and never compound. It then hands the display update and the dialog back to the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.seltatro.vtpmaxcamera.rsp.AduWiuImageEditActivity;

/**
 * Draws the original bitmap through the colour matrix into a new bitmap, which becomes the edited
 * bitmap and is shown; then dismisses the loading dialog.
 */
public class ColorMatrixTask implements Runnable {
    public final AduWiuImageEditActivity activity;
    public final ColorMatrix colorMatrix;

    public ColorMatrixTask(AduWiuImageEditActivity activity, ColorMatrix colorMatrix, int i) {
        this.activity = activity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    public void run() {
        // A software copy first: the loader may hand out a hardware bitmap, which a Canvas cannot draw.
        Bitmap source = AduWiuImageEditActivity.getOriginalBitmap(activity).copy(Bitmap.Config.ARGB_8888, false);
        // The same size as the source and fully transparent at first; drawing at (0, 0) fills it
        // exactly.
        Bitmap edited = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // As it draws, the filter applies the 4 x 5 matrix to the RGBA values of every pixel.
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(edited).drawBitmap(source, 0, 0, paint);
        // Stored before the post below, so the update task sees the new bitmap.
        AduWiuImageEditActivity.setEditedBitmap(activity, edited);
        // The view is updated through the activity's handler and not from this runnable's own
        // thread.
        activity.getHandler().post(new BitmapUpdateTask(this));
        activity.postStartAction();
    }
}
