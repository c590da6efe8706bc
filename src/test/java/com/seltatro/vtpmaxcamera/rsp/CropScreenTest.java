/*
 * Exercises RycJiwCropActivity as a caller starts it: open writes a red picture, lets
 * RycJiwCropActivity.start launch the screen for a result, builds the activity from that intent
 * and waits for the KgeGntCropView to load and fit the picture. Tools are chosen by clicking rows
 * of the tool list, and gestures are built by touch and drag from explicit pointer coordinates and
 * fed straight to the view. Save reads the returned path and decodes the written file, so each
 * test checks the sizes and pixels of what the screen actually wrote; cancel and an open outline
 * must finish with no result.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.RobolectricTest;
import com.seltatro.vtpmaxcamera.trt.KgeGntCropView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import unnamed.DrawingTool;
import unnamed.ImageOverlayTool;
import unnamed.PathMaskTool;

/** The crop screen as the app starts it: its image, tool list, touches on the tools, save and cancel. */
public class CropScreenTest extends RobolectricTest {
    /**
     * Kept so a test can drive the first screen through the rest of its lifecycle before opening a
     * second one.
     */
    private ActivityController<RycJiwCropActivity> controller;
    private RycJiwCropActivity crop;
    private KgeGntCropView view;
    /**
     * Event clock for synthetic touches: down is the current gesture's start and time the last
     * event's time, starting a second after the test began.
     */
    private long down, time = SystemClock.uptimeMillis() + 1000;

    /** Starts the screen on a 300x400 red picture and waits until the image is fitted to the view's width. */
    private void open() throws Exception {
        // The picture is taller than it is wide, and the check at the end is that it is fitted to
        // the view's width.
        File source = writeImage(new File(Environment.getExternalStorageDirectory(), "in.jpg"), 300, 400, Color.RED);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RycJiwCropActivity.start(caller, source.getPath());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // 1081 is the same request code the editor tests expect when they start the crop screen.
        assertEquals(1081, started.requestCode);
        controller = Robolectric.buildActivity(RycJiwCropActivity.class, started.intent).setup();
        crop = controller.get();
        view = crop.cropView;
        // The bitmap arrives in the background; until it lands, drawMatrix has nothing to fit.
        waitFor(() -> view.sourceBitmap != null);
        // Maps the bitmap's full bounds through the view's matrix; the fitted width must equal the
        // view's width within half a pixel.
        RectF shown = new RectF(0, 0, view.sourceBitmap.getWidth(), view.sourceBitmap.getHeight());
        view.drawMatrix.mapRect(shown);
        assertEquals(view.getWidth(), shown.width(), 0.5f);
    }

    private void chooseTool(int position) {
        RecyclerView list = crop.findViewById(R.id.rv_image_modification_list);
        // Only rows already laid out have a view holder, so this relies on the four-row list
        // fitting on screen; the idle runs the click's posted work.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event; xy holds one x,y pair per finger. */
    private void touch(int action, float... xy) {
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts a full second after the previous one and every event moves
            // the clock on by 20 ms, so event times only increase.
            down = time += 1000;
        }
        // Two floats per finger: for example 4 values give 2 pointers with ids 0 and 1; an odd
        // trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Precision 1, device, edge flags and flags 0; the source marks it as a touchscreen event.
        MotionEvent event = MotionEvent.obtain(down, time += 20, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once the view has handled it; a view that kept it would
        // see it reused.
        event.recycle();
    }

    /** Down on the first point, moves through the others, up on the last; one point is a tap. */
    private void drag(float... xy) {
        // With one point the loop does nothing and down and up land on the same spot, making a
        // tap.
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
        // Drawing after each gesture runs whatever the view does in draw before the next touch
        // arrives.
        frame();
    }

    /** Draws the view as a screen frame would. */
    private Bitmap frame() {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private Bitmap save() throws Exception {
        crop.findViewById(R.id.iv_pixel_altar_crop_save).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // RYC_JIW_PATH is the extra that carries the written file's path back to the caller.
        String path = shadowOf(crop).getResultIntent().getStringExtra("RYC_JIW_PATH");
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory().getPath()));
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // Decoding the written bytes lets the tests measure the file's real pixel size.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void assertNoResult() {
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    private static void assertRed(int pixel) {
        // Loose bounds, since JPEG compression shifts the red slightly; the hex value names the
        // pixel on failure.
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) == 255 && Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }

    @Test
    public void toolListMarksChosenRowAndStartsItsTool() throws Exception {
        open();
        RecyclerView list = crop.findViewById(R.id.rv_image_modification_list);
        // Four rows for three tool classes: rows 2 and 3 both start an ImageOverlayTool.
        assertEquals(4, list.getAdapter().getItemCount());
        Class<?>[] tools = {PathMaskTool.class, DrawingTool.class, ImageOverlayTool.class, ImageOverlayTool.class};
        for (int position = 0; position < tools.length; position++) {
            chooseTool(position);
            // After each click exactly the chosen row shows its check mark and the view's tool is
            // that row's class.
            assertEquals(tools[position], view.tool.getClass());
            for (int row = 0; row < tools.length; row++) {
                View mark = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_mark);
                assertEquals(row == position ? View.VISIBLE : View.GONE, mark.getVisibility());
            }
        }
    }

    @Test
    public void cropToolSavesTheRegionDrawnByDrag() throws Exception {
        open();
        chooseTool(1);
        // The four corners of a square from 40 to 160 in view coordinates.
        drag(40, 40, 160, 40, 160, 160, 40, 160);
        assertNotNull(view.saveToFile(new File(crop.getCacheDir(), "first.png"))); // an earlier export widens nothing
        Bitmap saved = save();
        // the drawn points' box, 40..160, widened by 32 on each side
        assertEquals(184, saved.getWidth());
        assertEquals(184, saved.getHeight());
        // 120 + 2 * 32 = 184, so pixel (92, 92) is the middle of the square and red, while (2, 2)
        // lies in the margin and is transparent.
        assertRed(saved.getPixel(92, 92));
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
    }

    @Test
    public void magnifierSavesClosedOutlineAfterAPointIsDragged() throws Exception {
        open();
        chooseTool(0);
        // Each single-point drag is a tap that adds one corner of the outline.
        drag(40, 40);
        drag(160, 40);
        drag(160, 160);
        drag(40, 40); // the first point again closes the outline
        Bitmap shaded = frame();
        assertTrue(Color.red(shaded.getPixel(300, 300)) < 120); // outside the outline: shaded
        // (130, 80) lies inside the triangle (40,40), (160,40), (160,160), since x > y there and
        // both fall within 40..160, so it keeps the picture's red.
        assertRed(shaded.getPixel(130, 80));

        // A down on the corner at (160, 160) and two moves take that corner to (200, 200).
        touch(MotionEvent.ACTION_DOWN, 160, 160);
        touch(MotionEvent.ACTION_MOVE, 180, 180);
        touch(MotionEvent.ACTION_MOVE, 200, 200);
        frame();
        assertNotNull(view.loupeBitmap); // the loupe shows while a point is held
        touch(MotionEvent.ACTION_UP, 200, 200);
        // Lifting the finger drops the loupe's cache.
        assertNull(view.loupeCache);
        frame();

        assertNotNull(view.saveToFile(new File(crop.getCacheDir(), "first.png"))); // an earlier export widens nothing
        Bitmap saved = save();
        // the points' box, now 40..200, widened by 32 on each side
        assertEquals(224, saved.getWidth());
        assertEquals(224, saved.getHeight());
        // The saved picture starts at 40 - 32 = 8, so pixel (132, 72) is point (140, 80), inside
        // the triangle (40,40), (160,40), (200,200), while (200, 40) is point (208, 48), outside
        // it and transparent.
        assertRed(saved.getPixel(132, 72));
        assertEquals(0, Color.alpha(saved.getPixel(200, 40)));
    }

    @Test
    public void magnifierRefusesToSaveAnOpenOutline() throws Exception {
        open();
        chooseTool(0);
        // Two corners never lead back to the first, so the outline stays open.
        drag(40, 40);
        drag(160, 40);
        crop.findViewById(R.id.iv_pixel_altar_crop_save).performClick();
        // The save is refused: the screen finishes as cancelled and sends no intent.
        assertNoResult();
    }

    @Test
    public void overlaySavesThePartUnderItsFrameAfterDragAndPinch() throws Exception {
        open();
        chooseTool(2);
        ImageOverlayTool overlay = (ImageOverlayTool) view.tool;
        frame();
        // A copy taken before any gesture; corners are x,y pairs, the x values of the first two
        // corners give the width and the y values of the second and third give the height.
        float[] corners = overlay.overlayState.transformedPoints.clone();
        float width = corners[2] - corners[0];
        float height = corners[5] - corners[3];
        float cx = (corners[0] + corners[2]) / 2, cy = (corners[1] + corners[5]) / 2;
        // an export where the overlay starts leaves no trace in the later one
        assertNotNull(view.saveToFile(new File(crop.getCacheDir(), "first.png")));

        // a pinch inside the frame halves the overlay about its centre
        touch(MotionEvent.ACTION_DOWN, cx - 50, cy);
        // The second finger goes down, with pointer index 1 in the action's index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 50, cy, cx + 50, cy);
        touch(MotionEvent.ACTION_MOVE, cx - 37.5f, cy, cx + 37.5f, cy);
        // The finger spacing falls from 100 to 75 to 50, half the start, so the overlay shrinks to
        // half its size.
        touch(MotionEvent.ACTION_MOVE, cx - 25, cy, cx + 25, cy);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 25, cy, cx + 25, cy);
        touch(MotionEvent.ACTION_UP, cx - 25, cy);
        frame();
        // a drag on the frame moves it left, past the view's edge, where the saved part is cut off
        drag(cx, cy, cx - 10, cy, 20, cy);
        float right = 20 + width / 4;

        Bitmap saved = save();
        assertEquals(right, saved.getWidth(), 1.5f);
        // A tolerance of 1.5 px allows for rounding of the scaled frame.
        assertEquals(height / 2, saved.getHeight(), 1.5f);
        assertRed(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void cancelClosesWithoutResultAndTheSamePhotoOpensAgain() throws Exception {
        open();
        chooseTool(1);
        // The crop-all button closes the screen as cancelled, as assertNoResult checks.
        crop.findViewById(R.id.iv_pixel_altar_crop_all).performClick();
        assertNoResult();
        // Cancelling also drops the view's tool.
        assertNull(view.tool);
        controller.pause().stop().destroy();

        // the closed screen recycled its bitmaps; a new one on the same photo shows it and saves it
        open();
        // The second screen's bitmap is its own and still usable; a recycled one would also make
        // the save below fail.
        assertFalse(view.sourceBitmap.isRecycled());
        chooseTool(1);
        drag(40, 40, 160, 40, 160, 160, 40, 160);
        assertRed(save().getPixel(92, 92));
    }
}
