/*
 * Drives the photo picker activity as a user would, against the fake MediaStore provider Images.
 * That provider is registered under the "media" authority before each test. Tests and provider
 * share static state: the row count, an optional latch that holds queries, and the thread that
 * last ran a query. The before-each method resets this state and the static selection. The open
 * helper grants storage, then waits until the grid adapter holds every row. Taps go through tap(),
 * which scrolls, clicks and lets the main looper run, and badge() reads the count view.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.SelectionStore;

/** The photo picker against a MediaStore provider of `rows` images, as a user drives it. */
public class PhotoPickerTest extends RobolectricTest {

    /**
     * Two entries, in this order, to match the two results passed to onRequestPermissionsResult in
     * the permission tests.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** MediaStore's images: pN.jpg, N = 0..rows-1, or no cursor for rows -1; query waits on `gate` when one is set. */
    public static class Images extends ContentProvider {
        /**
         * Any negative value makes query return null in place of a cursor.
         */
        static int rows;
        /**
         * Written on whatever thread runs the query and read by the test thread, so it is
         * volatile.
         */
        static volatile Thread queryThread;
        /**
         * When set, query blocks on the latch for up to 10 seconds, so a test can catch the loader
         * in the middle of a query.
         */
        static CountDownLatch gate;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            queryThread = Thread.currentThread();
            if (gate != null) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller; the query then carries on and
                    // still returns its rows.
                    Thread.currentThread().interrupt();
                }
            }
            if (rows < 0) {
                return null;
            }
            // Columns follow whatever projection is asked for; any column other than DATA,
            // DISPLAY_NAME and MIME_TYPE gets 100 + i, so row 2 gets 102 there.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < row.length; c++) {
                    String column = projection[c];
                    row[c] = column.equals(MediaStore.Images.Media.DATA) ? path(i)
                            : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? "p" + i + ".jpg"
                            : column.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/jpeg" : 100 + i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * For example, path(2) is "/sdcard/DCIM/p2.jpg", the DATA value of row 2.
     */
    static String path(int i) {
        return "/sdcard/DCIM/p" + i + ".jpg";
    }

    @Before
    public void mediaStore() {
        Images.rows = 3;
        Images.gate = null;
        SelectionStore.selectedPhotos.clear(); // the picks are static: no test inherits another's
        // "media" is MediaStore's authority, so the activity's image query reaches this provider.
        Robolectric.setupContentProvider(Images.class, "media");
    }

    /**
     * Start type 0 allows many picks, and 1 and 2 allow one pick. With 1, the class named in the
     * second extra is started with the path; with 2, the path is returned as the result.
     */
    static Intent intent(int startType) {
        return new Intent(app(), TkgJgmPhotosActivity.class).putExtra("tkg_jgm_startType", startType)
                .putExtra("tkg_jgm_className", TnuWuwMainActivity.class.getName());
    }

    static TkgJgmPhotosActivity open(int startType) {
        // Granting before setup means the activity starts its scan without asking for permission.
        grant(STORAGE);
        TkgJgmPhotosActivity activity = Robolectric.buildActivity(TkgJgmPhotosActivity.class, intent(startType)).setup().get();
        // This wait is met at once when rows is 0, which is why the empty-grid test joins the
        // loader thread instead.
        waitFor(() -> activity.photoAdapter.getItemCount() == Images.rows);
        return activity;
    }

    static void tap(RecyclerView list, int position) {
        // Without this scroll and the idle after it, an off-screen position has no view holder and
        // the lookup below returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Gives the click's posted updates and animations time to run before the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String badge(TkgJgmPhotosActivity activity) {
        // Collapses "not visible" into one string so tests can compare the badge with
        // assertEquals.
        return activity.countView.getVisibility() == View.VISIBLE ? activity.countView.getText().toString() : "hidden";
    }

    @Test
    public void mediaStoreImagesFillThreeColumnGridOffMainThread() {
        TkgJgmPhotosActivity activity = open(0);

        assertEquals(3, ((GridLayoutManager) activity.gridList.getLayoutManager()).getSpanCount());
        // Only checks that the query did not run on the main thread, whichever worker ran it.
        assertNotEquals(Looper.getMainLooper().getThread(), Images.queryThread);
        assertEquals(path(0), activity.photoAdapter.photos.get(0).uri);
        // The RecyclerView lays out its children only when the looper runs, so the child count is
        // read after idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, activity.gridList.getChildCount());
        // the loading dialog was shown for the scan and is gone once the grid is filled
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void noPhotosOrNoCursorLeaveAnEmptyGridAndCloseTheDialog() throws Exception {
        // 0 gives an empty cursor and -1 gives no cursor; both must end with an empty grid and a
        // closed dialog.
        for (int rows : new int[]{0, -1}) {
            Images.rows = rows;
            grant(STORAGE);
            TkgJgmPhotosActivity activity = Robolectric.buildActivity(TkgJgmPhotosActivity.class, intent(0)).setup().get();
            // A count of 0 looks the same before and after the scan, so the test waits for the
            // loader thread to finish.
            activity.mediaScanner.loaderThread.join(5000);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.progressDialog.isShowing());
            assertEquals(0, activity.photoAdapter.getItemCount());
        }
    }

    @Test
    public void multipleSelectStopsAtNineAndClearEmpties() {
        // Ten images, so the tenth tap goes past the limit of nine.
        Images.rows = 10;
        TkgJgmPhotosActivity activity = open(0);
        assertEquals("hidden", badge(activity));

        for (int i = 0; i < 10; i++) {
            tap(activity.gridList, i);
        }
        assertEquals(9, SelectionStore.getSelectedCount());
        // The tenth photo, at index 9, is refused, and the badge reads "9/9".
        assertFalse(SelectionStore.selectedPhotos.contains(activity.photoAdapter.photos.get(9)));
        assertEquals("9/9", badge(activity));

        // Tapping a photo that is already picked removes it, so the badge drops from 9/9 to 8/9.
        tap(activity.gridList, 0);
        assertEquals("8/9", badge(activity));
        assertFalse(SelectionStore.selectedPhotos.contains(activity.photoAdapter.photos.get(0)));

        activity.findViewById(R.id.clear_selection).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, SelectionStore.getSelectedCount());
        assertEquals("hidden", badge(activity));
        // Clearing also empties the sheet list and turns off the done button.
        assertEquals(0, activity.sheetList.getAdapter().getItemCount());
        assertFalse(activity.doneButton.isEnabled());
    }

    @Test
    public void selectedSheetOpensShowsPicksAndClosesWhenEmptied() {
        TkgJgmPhotosActivity activity = open(0);
        tap(activity.gridList, 0);
        tap(activity.gridList, 2);
        assertTrue(activity.doneButton.isEnabled());

        // With picks present, the done button opens the overlay sheet, which lists the two picks.
        activity.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.overlay.getVisibility());
        assertEquals(2, activity.sheetList.getAdapter().getItemCount());

        // Tapping the first sheet item removes photo 0, so photo 2 moves to index 0 and the badge
        // reads 1/9.
        tap(activity.sheetList, 0);
        assertEquals(path(2), SelectionStore.selectedPhotos.get(0).uri);
        assertEquals("1/9", badge(activity));
        assertEquals(View.VISIBLE, activity.overlay.getVisibility());

        // Removing the last pick closes the sheet and resets the button and the badge.
        tap(activity.sheetList, 0);
        assertEquals(0, SelectionStore.getSelectedCount());
        assertEquals(View.GONE, activity.overlay.getVisibility());
        assertFalse(activity.doneButton.isEnabled());
        assertEquals("hidden", badge(activity));
    }

    @Test
    public void singleSelectReplacesPickAndModeTwoReturnsPath() {
        TkgJgmPhotosActivity activity = open(2);
        tap(activity.gridList, 0);
        // In single-pick mode the second tap replaces the first, so the count stays at 1 and the
        // badge reads 1/1.
        tap(activity.gridList, 1);
        assertEquals(1, SelectionStore.getSelectedCount());
        assertEquals("1/1", badge(activity));

        // The count view confirms the pick: in mode 2 the path is returned under the
        // R.string.selected key with RESULT_OK, and the activity finishes.
        activity.countView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(path(1), shadow.getResultIntent().getStringExtra(activity.getString(R.string.selected)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeOneOpensTargetClassWithPath() {
        TkgJgmPhotosActivity activity = open(1);
        tap(activity.gridList, 2);

        // In mode 1 the same confirm starts the class named in the intent, passing the path as
        // tkg_jgm_imagePath.
        activity.countView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TnuWuwMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path(2), next.getStringExtra("tkg_jgm_imagePath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraCancelDeletesTempFileAndShotBecomesThePick() throws Exception {
        // The camera permission is granted here, and open() grants storage as well.
        grant(Manifest.permission.CAMERA);
        TkgJgmPhotosActivity activity = open(1);
        activity.findViewById(R.id.photos_camerabtn).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output goes through the package's file provider, and its backing file
        // already exists in external storage before the shot.
        assertEquals(app().getPackageName() + ".fileprovider", output.getAuthority());
        File temp = activity.imageFile;
        assertTrue(temp.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(temp.exists());

        // A cancelled capture deletes the temp file and adds no pick.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(temp.exists());
        assertEquals(0, SelectionStore.getSelectedCount());

        // Photo 0 is picked first, so the test can check that a shot replaces an existing pick.
        tap(activity.gridList, 0);
        activity.findViewById(R.id.photos_camerabtn).performClick();
        capture = shadowOf(activity).getNextStartedActivityForResult();
        // A real 40×30 image is written into the temp file before the OK result, so the activity
        // has a picture to read.
        writeImage(activity.imageFile, 40, 30, Color.RED);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, SelectionStore.getSelectedCount());
        assertEquals(activity.imageFile.getAbsolutePath(), SelectionStore.selectedPhotos.get(0).uri);
        // The pick's index field holds 40, the width of the written image.
        assertEquals(40, SelectionStore.selectedPhotos.get(0).index);
        assertEquals("1/1", badge(activity));
    }

    @Test
    public void storageAskedThenDenialClosesAndGrantFills() {
        // Storage is not granted here, so setup asks for it with request code 1.
        TkgJgmPhotosActivity denied = Robolectric.buildActivity(TkgJgmPhotosActivity.class, intent(0)).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(denied).getLastRequestedPermission();
        assertEquals(1, ask.requestCode);
        denied.onRequestPermissionsResult(1, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertEquals(denied.getString(R.string.permission_ask_2), ShadowToast.getTextOfLatestToast());
        // On denial the activity finishes with the permission_ask_2 toast and never creates a
        // media scanner.
        assertNull(denied.mediaScanner);

        TkgJgmPhotosActivity granted = Robolectric.buildActivity(TkgJgmPhotosActivity.class, intent(0)).setup().get();
        ask = shadowOf(granted).getLastRequestedPermission();
        granted.onRequestPermissionsResult(1, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A grant delivered to the callback starts the scan and fills the grid.
        waitFor(() -> granted.photoAdapter.getItemCount() == 3);
        assertFalse(granted.isFinishing());
    }

    @Test
    public void leavingClearsSelectionAndStopsLoader() throws Exception {
        TkgJgmPhotosActivity first = open(0);
        // A pick made in the first activity leaves the static selection non-empty before the
        // second activity is torn down.
        tap(first.gridList, 0);
        // The gate is never counted down, so the second activity's loader stays inside query.
        Images.gate = new CountDownLatch(1);
        grant(STORAGE);
        ActivityController<TkgJgmPhotosActivity> controller =
                Robolectric.buildActivity(TkgJgmPhotosActivity.class, intent(0)).setup();
        TkgJgmPhotosActivity activity = controller.get();
        // Once the provider has recorded the loader thread, the scan is in progress.
        waitFor(() -> Images.queryThread == activity.mediaScanner.loaderThread);

        // Tearing down the activity must clear the static selection.
        controller.pause().stop().destroy();
        assertEquals(0, SelectionStore.getSelectedCount());
        // The join waits 5 seconds, less than the gate's 10-second timeout, so the loader has to
        // leave the held query early to pass.
        activity.mediaScanner.loaderThread.join(5000);
        assertFalse(activity.mediaScanner.loaderThread.isAlive());
        // The scanner's photos are dropped and the adapter stays empty after idling, so a late
        // scan result never reaches the grid.
        assertTrue(activity.mediaScanner.photos.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, activity.photoAdapter.getItemCount());
    }
}
