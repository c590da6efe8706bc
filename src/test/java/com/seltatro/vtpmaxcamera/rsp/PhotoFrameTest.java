/*
 * Drives the frame screen under Robolectric: it opens the activity, picks a red photo, saves,
 * changes the frame, tints it, and saves again, checking each saved picture by sampling pixels.
 * Every save is checked against the photo at the centre and the frame at a point near the left
 * edge. The shared helpers do the picking, choosing and saving, and hand back the decoded file.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.seltatro.vtpmaxcamera.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The photo frame screen. */
public class PhotoFrameTest extends PictureScreenTest {

    /**
     * Waits until the preview shows its first frame, so no test clicks before the screen has
     * loaded.
     */
    static PhotoFrameActivity open() {
        PhotoFrameActivity a = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        waitFor(() -> PhotoFrameActivity.getPreview(a).getDrawable() != null);
        return a;
    }

    @Test
    public void savedPictureHasThePhotoInTheChosenAndColouredFrame() throws Exception {
        PhotoFrameActivity a = open();
        pickRedPhoto(a);
        // Both conditions are needed: the picked photo must be shown and the loading dialog closed
        // before a save can start.
        waitFor(() -> a.imageView.getDrawable() != null && !a.progressDialog.isShowing());
        Bitmap first = save(a, () -> a.loadTask);
        assertColor(Color.RED, first.getPixel(first.getWidth() / 2, first.getHeight() / 2));
        // The pixel at x=2 on the middle row lies in the frame border, while the centre lies in
        // the photo; the frame must not look red.
        int firstFrame = first.getPixel(2, first.getHeight() / 2);
        assertFalse(near(Color.RED, firstFrame));

        // Kept so the wait below can tell when the preview drawable has been replaced by the
        // second frame.
        Drawable oldFrame = PhotoFrameActivity.getPreview(a).getDrawable();
        choose(a, 1);
        waitFor(() -> PhotoFrameActivity.getPreview(a).getDrawable() != oldFrame);
        Bitmap other = save(a, () -> a.loadTask);
        assertColor(Color.RED, other.getPixel(other.getWidth() / 2, other.getHeight() / 2));
        // The second frame must differ from the first frame and from the photo at the same border
        // point.
        assertFalse(near(firstFrame, other.getPixel(2, other.getHeight() / 2)));
        assertFalse(near(Color.RED, other.getPixel(2, other.getHeight() / 2)));

        a.findViewById(R.id.btn_color).performClick();
        ((ColorPicker) ShadowDialog.getLatestDialog().findViewById(R.id.color_picker)).setColor(Color.BLUE);
        Bitmap tinted = save(a, () -> a.loadTask);
        // After tinting, the border pixel must be near blue and the centre must still be red.
        assertColor(Color.BLUE, tinted.getPixel(2, tinted.getHeight() / 2));
        assertColor(Color.RED, tinted.getPixel(tinted.getWidth() / 2, tinted.getHeight() / 2));
    }

    @Test
    public void deniedStorageWritesNothing() {
        PhotoFrameActivity a = open();
        // Only the denial path is checked here; saving with permission is covered by the test
        // above.
        saveDenied(a, () -> a.loadTask);
    }
}
