/*
 * Checks TnuWuwMainActivity, the ViewImageActivity it opens and the permission helpers in
 * BitmapUtils. Test results are JPEGs written into the results folder with set modification times,
 * so the list order is known; home builds the screen and lets delayed main-looper work run for 100
 * ms, and listed reads the adapter's files after checking that the list shows that adapter.
 * Further tests follow the intents that buttons and rows start, the back-press exit and the
 * permission request flow with and without a rationale.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import unnamed.BitmapUtils;
import unnamed.PermissionCallback;

/** The home screen's result list, its buttons and back, and the image viewer it opens. */
public class HomeScreenTest extends RobolectricTest {

    /**
     * The folder path joins the external storage path and three string resources with no
     * separators added, so the resources must carry their own slashes.
     */
    static File resultsFolder() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + app().getString(R.string.image_folder)
                + app().getString(R.string.app_name) + app().getString(R.string.result_folder));
    }

    static File result(String name, long modified) throws Exception {
        File file = writeImage(new File(resultsFolder(), name), 40, 30, Color.RED);
        // Modification times set far apart set the order the home screen must list the files in.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    static TnuWuwMainActivity home(ActivityController<TnuWuwMainActivity> controller) {
        TnuWuwMainActivity activity = controller.setup().get();
        // idleFor advances the main looper's clock by 100 ms and runs the tasks due by then, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    static List<File> listed(TnuWuwMainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.photo_list);
        assertEquals(activity.fileAdapter, list.getAdapter());
        // The adapter's count must match its file list, so the rows shown are exactly the files
        // returned.
        assertEquals(activity.fileAdapter.files.size(), list.getAdapter().getItemCount());
        return activity.fileAdapter.files;
    }

    @Test
    public void resultsAreListedNewestFirst() throws Exception {
        File older = result("a.jpg", 1_600_000_000_000L);
        File newer = result("b.jpg", 1_700_000_000_000L);
        TnuWuwMainActivity activity = home(Robolectric.buildActivity(TnuWuwMainActivity.class));
        // The file modified later is listed first.
        assertEquals(Arrays.asList(newer, older), listed(activity));
    }

    @Test
    public void missingOrEmptyFolderGivesEmptyListOnResume() throws Exception {
        ActivityController<TnuWuwMainActivity> controller = Robolectric.buildActivity(TnuWuwMainActivity.class);
        TnuWuwMainActivity activity = home(controller);
        assertTrue(listed(activity).isEmpty());

        File file = result("a.jpg", 1_600_000_000_000L);
        // Pausing and resuming reloads the list: the new file appears, and once it is deleted the
        // list is empty again.
        controller.pause().resume();
        assertEquals(Arrays.asList(file), listed(activity));

        assertTrue(file.delete());
        controller.pause().resume();
        assertTrue(listed(activity).isEmpty());
    }

    @Test
    public void tappingResultOpensViewerWithItsPath() throws Exception {
        result("a.jpg", 1_600_000_000_000L);
        File newer = result("b.jpg", 1_700_000_000_000L);
        ActivityController<TnuWuwMainActivity> controller = Robolectric.buildActivity(TnuWuwMainActivity.class);
        TnuWuwMainActivity activity = home(controller);
        RecyclerView list = activity.findViewById(R.id.photo_list);
        // Row 0 is the newest file, b.jpg.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer gets the absolute path in tkg_jgm_imagePath.
        assertEquals(newer.getAbsolutePath(), intent.getStringExtra("tkg_jgm_imagePath"));

        // coming back from the viewer rebuilds the ad loader once
        assertNull(activity.loader);
        // The full stop, restart, start, resume sequence runs; the loader exists only after it,
        // and pendingReturn is false afterwards.
        controller.pause().stop().restart().start().resume();
        assertNotNull(activity.loader);
        assertFalse(activity.pendingReturn);
    }

    @Test
    public void viewerShowsImageAndSharesItsFileProviderUri() throws Exception {
        File file = result("a.jpg", 1_600_000_000_000L);
        Intent open = new Intent(app(), ViewImageActivity.class).putExtra("tkg_jgm_imagePath", file.getAbsolutePath());
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        PhotoView photo = viewer.findViewById(R.id.photo_view);
        // The viewer's image loads in the background; the wait ends once PhotoView has a drawable.
        waitFor(() -> photo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);

        viewer.findViewById(R.id.btn_view_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected Uri uses the package name plus .fileprovider as authority; the share must
        // carry that exact Uri and grant read access to it.
        Uri expected = FileProvider.getUriForFile(viewer, app().getPackageName() + ".fileprovider", file);
        assertEquals(expected, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void titleBarShowsTitleAndItsBackClosesTheScreen() {
        // /none.jpg is never written; this test needs only the title bar.
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent(app(), ViewImageActivity.class).putExtra("tkg_jgm_imagePath", "/none.jpg")).setup().get();
        assertEquals(app().getString(R.string.title_view), viewer.titleBar.titleView.getText().toString());
        assertFalse(viewer.isFinishing());
        viewer.titleBar.backView.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void buttonsOpenBottleFrameAndPickerForEditor() {
        TnuWuwMainActivity activity = home(Robolectric.buildActivity(TnuWuwMainActivity.class));
        activity.findViewById(R.id.photo_splice).performClick();
        assertEquals(BottlePipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.photo_border).performClick();
        assertEquals(PhotoFrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.photo_edit).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TkgJgmPhotosActivity.class.getName(), picker.getComponent().getClassName());
        // The picker intent carries start type 1 and the editor's class name; the editor's own
        // add-photo pick uses type 2.
        assertEquals(1, picker.getIntExtra("tkg_jgm_startType", 0));
        assertEquals(AduWiuImageEditActivity.class.getName(), picker.getStringExtra("tkg_jgm_className"));
        assertTrue(activity.pendingReturn);
    }

    @Test
    public void backTwiceLeavesAfterExitToast() {
        TnuWuwMainActivity activity = home(Robolectric.buildActivity(TnuWuwMainActivity.class));
        // The first back only shows the exiting toast; the second, with no time passing between
        // them, finishes the screen.
        activity.onBackPressed();
        assertEquals(app().getString(R.string.exiting), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsReachCallbacksSplitByOutcome() {
        Activity activity = Robolectric.buildActivity(TnuWuwMainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            public void onPermissionsGranted(int code, List<String> perms) { calls.add("granted " + code + perms); }
            public void onPermissionsDenied(int code, List<String> perms) { calls.add("denied " + code + perms); }
        };
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String camera = Manifest.permission.CAMERA;
        // Grant results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so request 1 yields
        // one granted and one denied call, granted first; request 2 passes only the callback as
        // receiver.
        BitmapUtils.handlePermissionResult(1, new String[]{write, camera}, new int[]{0, -1}, new Object[]{activity, callback});
        BitmapUtils.handlePermissionResult(2, new String[]{camera}, new int[]{0}, new Object[]{callback});
        // Permission lists print in brackets after the code, which sets the expected strings.
        assertEquals(Arrays.asList("granted 1[" + write + "]", "denied 1[" + camera + "]", "granted 2[" + camera + "]"), calls);

        // hasPermissions needs every listed permission: with write alone granted it is still
        // false.
        assertFalse(BitmapUtils.hasPermissions(activity, write, camera));
        grant(write);
        assertFalse(BitmapUtils.hasPermissions(activity, write, camera));
        grant(camera);
        assertTrue(BitmapUtils.hasPermissions(activity, write, camera));

        // a denial whose rationale is still offered may be asked again; without it, it is permanent
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        assertFalse(BitmapUtils.somePermissionPermanentlyDenied(activity, Arrays.asList(camera)));
        // With camera's rationale on and write's left off, a list that contains write counts as
        // permanently denied.
        assertTrue(BitmapUtils.somePermissionPermanentlyDenied(activity, Arrays.asList(camera, write)));
    }

    @Test
    public void requestAsksDirectlyOrExplainsFirstAfterARefusal() {
        TnuWuwMainActivity activity = Robolectric.buildActivity(TnuWuwMainActivity.class).setup().get();
        String camera = Manifest.permission.CAMERA;
        // With no rationale to show, the request goes out at once with code 3 and no fragment is
        // added.
        BitmapUtils.requestPermissions(activity, "why", 3, camera);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        BitmapUtils.requestPermissions(activity, "why", 4, camera);
        shadowOf(Looper.getMainLooper()).idle();
        // With a rationale nothing is requested yet: the dialog shows the given text first, and
        // only its positive button sends request 4.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("why", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
