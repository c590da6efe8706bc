/*
 * Drives the bottle picture-in-picture screen end to end through PictureScreenTest's helpers: open
 * waits until the screen's OnnSohBottleView holds both its bottle and its photo bitmap, then the
 * tests save the composite and read its pixels. The centre of a saved picture shows the photo
 * inside the bottle and the corner shows the bottle's surround. Picking a photo, choosing another
 * bottle, picking a background colour, refusing storage and an early close of the loading dialog
 * are each checked.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.dfn.OnnSohBottleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bottle picture-in-picture screen. */
public class BottlePipTest extends PictureScreenTest {

    static BottlePipActivity open() {
        BottlePipActivity a = Robolectric.buildActivity(BottlePipActivity.class).setup().get();
        OnnSohBottleView bottle = BottlePipActivity.getBottleView(a);
        // Both bitmaps load in the background; reading a pixel of either before this wait could
        // meet null.
        waitFor(() -> bottle.backgroundBitmap != null && bottle.foregroundBitmap != null);
        return a;
    }

    static int centre(Bitmap picture) {
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void pickedPhotoShowsInsideTheChosenBottle() throws Exception {
        BottlePipActivity a = open();
        OnnSohBottleView bottle = BottlePipActivity.getBottleView(a);
        // Corner pixel of the bottle picture, kept to tell later whether the surround changed.
        int surround = bottle.backgroundBitmap.getPixel(0, 0);
        Bitmap placeholder = save(a, () -> a.loadTask);
        // Inside the bottle the placeholder shows, around it the bottle's surround.
        assertColor(Color.rgb(224, 224, 224), centre(placeholder));
        assertColor(surround, placeholder.getPixel(2, 2));

        Bitmap before = bottle.foregroundBitmap;
        pickRedPhoto(a);
        // Compared by reference: a new foreground object, not new content, marks the finished
        // load, and the dialog must be gone as well.
        waitFor(() -> bottle.foregroundBitmap != before && !a.progressDialog.isShowing());
        Bitmap picked = save(a, () -> a.loadTask);
        assertColor(Color.RED, centre(picked));
        assertColor(surround, picked.getPixel(2, 2));

        Bitmap oldBottle = bottle.backgroundBitmap;
        choose(a, 1);
        waitFor(() -> bottle.backgroundBitmap != oldBottle);
        Bitmap other = save(a, () -> a.loadTask);
        assertColor(Color.RED, centre(other));
        // The corner now matches the second bottle's own corner, while the photo at the centre
        // stays red.
        assertColor(bottle.backgroundBitmap.getPixel(0, 0), other.getPixel(2, 2));
        assertFalse(near(surround, other.getPixel(2, 2)));
    }

    @Test
    public void colourPickedInTheSheetReachesTheBackground() {
        BottlePipActivity a = open();
        a.findViewById(R.id.btn_color).performClick();
        ColorPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.color_picker);
        picker.setColor(Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) a.findViewById(R.id.rl_idea_advertisement).getBackground()).getColor());
    }

    @Test
    public void deniedStorageWritesNothing() {
        BottlePipActivity a = open();
        saveDenied(a, () -> a.loadTask);
        // writing allowed, reading refused for good: the save goes on, with no message to show
        int toasts = ShadowToast.shownToastCount();
        // The toast count is taken first, so any message this result produced would raise it; the
        // two grant values line up with the STORAGE entries by position.
        a.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Waits on the save task itself, so the file count is read only after it has run.
        waitFor(() -> a.loadTask.isDone());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, names().size());
    }

    @Test
    public void loadingDialogClosedBeforeItWasShownStaysClosed() {
        BottlePipActivity a = open();
        // Runs the start action and then the looper, so any dialog work it posted has happened
        // before the check that the dialog is not showing.
        a.postStartAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.progressDialog.isShowing());
    }
}
