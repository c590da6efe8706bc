/*
 * Shared steps for the screens that pick a photo, choose in a sheet and save a picture. Subclasses
 * drive their activity through these static helpers. pickRedPhoto plays the picker's part of the
 * result exchange. save grants storage and records the names already in the results folder. It
 * then clicks save, waits on the activity's task, and decodes the one new file. near and
 * assertColor compare colours with a per-channel tolerance wide enough for JPEG error.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import unnamed.BaseActivity2;

/** What the bottle and frame screens share: picking a photo, choosing in a sheet, saving. */
public abstract class PictureScreenTest extends RobolectricTest {
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The three strings are joined with no separator, so any path separators must already be in
     * the resources.
     */
    static File results() {
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.image_folder)
                + app().getString(R.string.app_name) + app().getString(R.string.result_folder));
    }

    /** Picks a red photo through the picker's result, as the picker returns it. */
    static void pickRedPhoto(Activity a) throws Exception {
        a.findViewById(R.id.btn_pick_photo).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The screen must start the picker in mode 2, the mode that returns a path as its result.
        assertEquals(TkgJgmPhotosActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("tkg_jgm_startType", 0));
        // A real 300×200 red file stands in for the picked photo, so the screen has a real image
        // to decode.
        File photo = writeImage(new File(app().getCacheDir(), "photo.jpg"), 300, 200, Color.RED);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(a.getString(R.string.selected), photo.getPath()));
    }

    /** Opens the sheet behind the button and taps its image at index. */
    static void choose(Activity a, int index) {
        a.findViewById(R.id.btn_choose).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // This relies on the dialog's layout: the first child of the content holds, as its own
        // first child, the row of images. A layout change here changes which view an index
        // reaches.
        ViewGroup row = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        row.getChildAt(index).performClick();
    }

    /** Saves with storage granted, and returns the one new picture in the results folder. */
    static Bitmap save(BaseActivity2 a, Supplier<Future> task) throws Exception {
        grant(STORAGE);
        // Names taken before the click mean that earlier saves in the same test, such as the three
        // in the frame test, are not counted.
        List<String> before = names();
        a.findViewById(R.id.btn_save_picture).performClick();
        // The supplier is read on every poll because the activity may hold a new Future for each
        // save.
        waitFor(() -> task.get().isDone());
        // The progress dialog must have been shown during the save and closed once it is done.
        assertTrue(ShadowDialog.getShownDialogs().contains(BaseActivity2.getProgressDialog(a)));
        assertFalse(BaseActivity2.getProgressDialog(a).isShowing());
        File[] fresh = results().listFiles(f -> !before.contains(f.getName()));
        assertEquals(1, fresh.length);
        byte[] jpeg = Files.readAllBytes(fresh[0].toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * list() returns null when the folder does not exist yet, which is mapped to an empty list.
     */
    static List<String> names() {
        String[] names = results().list();
        return names == null ? List.of() : List.of(names);
    }

    /** Denied storage: the request is made, a toast explains, and nothing is written. */
    static void saveDenied(BaseActivity2 a, Supplier<Future> task) {
        a.findViewById(R.id.btn_save_picture).performClick();
        // Save must ask for storage with request code 1 before writing anything.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> task.get().isDone());
        assertEquals(a.getString(R.string.permission_ask_1), ShadowToast.getTextOfLatestToast());
        // An empty list covers both a missing folder and an empty one.
        assertEquals(List.of(), names());
    }

    /** Within JPEG's error of each other, channel by channel. */
    static boolean near(int expected, int actual) {
        // Compares blue (shift 0), green (8) and red (16), and ignores alpha; each channel may
        // differ by up to 24. For example, 0xFFFF0000 and 0xFFE81410 differ by 23, 20 and 16, so
        // they count as near.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) > 24) {
                return false;
            }
        }
        return true;
    }

    static void assertColor(int expected, int actual) {
        // The message shows both colours in hex to make a failed comparison readable.
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), near(expected, actual));
    }
}
