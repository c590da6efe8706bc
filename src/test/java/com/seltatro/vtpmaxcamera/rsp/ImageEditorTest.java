/*
 * Drives AduWiuImageEditActivity started with the path of a 300x200 red picture, waiting until its
 * loader sets originalBitmap. Stickers come from the first entry of the sticker panel into the
 * sticker view's bank; sharing and saving merge them into editedBitmap, write a JPEG and empty the
 * bank, and the tests decode that JPEG to check the sticker's pixels at the matching spot. Further
 * tests cover a save that cannot write, a colour matrix applied to the original, and the add-photo
 * and camera paths, which end in the crop screen's request 1081 and turn the cropped file into an
 * upright sticker.
 */
package com.seltatro.vtpmaxcamera.rsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.BankItem;
import unnamed.ImageSaveTask;

/** The image editor as the app starts it: the loaded image, stickers, photos as stickers, filters and saving. */
public class ImageEditorTest extends RobolectricTest {
    private AduWiuImageEditActivity editor;

    /** Starts the editor on a 300x200 red picture and waits until the loader has handed it over. */
    private void open() throws Exception {
        File source = writeImage(new File(Environment.getExternalStorageDirectory(), "in.jpg"), 300, 200, Color.RED);
        Intent intent = new Intent(app(), AduWiuImageEditActivity.class).putExtra("tkg_jgm_imagePath", source.getPath());
        editor = Robolectric.buildActivity(AduWiuImageEditActivity.class, intent).setup().get();
        // The image loads in the background; nothing on the screen is usable before originalBitmap
        // is set.
        waitFor(() -> editor.originalBitmap != null);
    }

    private static Bitmap shown(AduWiuImageEditActivity editor) {
        return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Compares the blue, green and red bytes one by one, each within 12, and ignores
            // alpha, since JPEG shifts colours slightly.
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 12);
        }
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first sticker of the sticker panel and waits until it is on the sticker layer. */
    private BankItem addSticker() {
        click(R.id.btn_sticker);
        // The panel must be open before its first row is tapped.
        assertTrue(editor.galleryAction.popupWindow.isShowing());
        editor.galleryAction.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Adding the sticker finishes asynchronously; the bank then holds exactly one item.
        waitFor(() -> editor.stickerView.getBank().size() == 1);
        return editor.stickerView.getBank().values().iterator().next();
    }

    private int stickerCentre(BankItem item) {
        return item.bitmap.getPixel(item.bitmap.getWidth() / 2, item.bitmap.getHeight() / 2);
    }

    @Test
    public void loadsTheImageAsOriginalAndEditedAndShowsItFittedAndPannable() throws Exception {
        open();
        // Before any edit the original and edited bitmaps are the same object, and that object is
        // what the image view shows.
        assertSame(editor.originalBitmap, editor.editedBitmap);
        assertSame(editor.editedBitmap, shown(editor));
        assertColor(Color.RED, editor.originalBitmap.getPixel(5, 5));
        // fitted: the image fills the view's width (it is wider than the view is tall in proportion)
        float[] m = new float[9];
        editor.imageView.getImageViewMatrix().getValues(m);
        // m[0] is the matrix's x scale; 300 pixels times it must equal the view's width within a
        // pixel.
        assertEquals(editor.imageView.getWidth(), editor.originalBitmap.getWidth() * m[0], 1f);
        // a one-finger drag pans it
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 50, 50, 0));
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 1, 2, 70, 45, 0));
        float[] panned = new float[9];
        editor.imageView.getImageViewMatrix().getValues(panned);
        // The move by (20, -5) shifts the x and y translations, m[2] and m[5], by the same
        // amounts.
        assertEquals(m[2] + 20, panned[2], 0.01f);
        assertEquals(m[5] - 5, panned[5], 0.01f);
    }

    @Test
    public void stickerMovesAndIsSharedDrawnIntoTheJpeg() throws Exception {
        open();
        // Loading a null sticker adds nothing to the bank.
        editor.galleryAction.loadSticker(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.stickerView.getBank().isEmpty());
        BankItem sticker = addSticker();
        float[] before = new float[9];
        sticker.matrix.getValues(before);
        // dragged by 10,0 from its centre: the sticker's matrix follows; a touch beside it is not taken
        int cx = editor.stickerView.getWidth() / 2, cy = editor.stickerView.getHeight() / 2;
        // The sticker starts at the view's centre, so a down there is taken and the view returns
        // true.
        assertTrue(editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, cx, cy, 0)));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 1, 2, cx + 10, cy, 0));
        editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 2, 1, cx + 10, cy, 0));
        float[] after = new float[9];
        sticker.matrix.getValues(after);
        assertEquals(before[2] + 10, after[2], 0.01f);
        assertFalse(editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 3, 0, 1, 1, 0)));
        int colour = stickerCentre(sticker);
        // the sticker's centre sits at the view's centre + 10 px, that is at the image's centre + 10 / scale
        float[] m = new float[9];
        editor.imageView.getImageViewMatrix().getValues(m);
        // For example, at a scale of 2 the 10 view pixels become 5 image pixels, so x = 150 + 5 =
        // 155.
        int x = Math.round(editor.editedBitmap.getWidth() / 2f + 10 / m[0]), y = editor.editedBitmap.getHeight() / 2;

        click(R.id.btn_share);
        // The share file's path is set under Pictures/PhotoMaker on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/Pictures/PhotoMaker/share.jpg");
        // The test reads the file only after the bank has emptied, which is when the merge is
        // done.
        waitFor(() -> editor.stickerView.getBank().isEmpty());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertColor(colour, saved.getPixel(x, y));
        // Corner (2, 2) is away from the sticker and keeps the picture's red.
        assertColor(Color.RED, saved.getPixel(2, 2));
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // the loading dialog was shown for the save and is gone; the merged bitmap is now the one shown
        assertSame(editor.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(editor.progressDialog.isShowing());
        assertSame(editor.editedBitmap, shown(editor));
        assertColor(colour, editor.editedBitmap.getPixel(x, y));
    }

    @Test
    public void saveButtonWritesTheStickerIntoTheResultsWithoutSharing() throws Exception {
        open();
        int colour = stickerCentre(addSticker());
        click(R.id.btn_save);
        waitFor(() -> editor.stickerView.getBank().isEmpty());
        assertColor(colour, editor.editedBitmap.getPixel(editor.editedBitmap.getWidth() / 2, editor.editedBitmap.getHeight() / 2));
        // Saving starts no activity, unlike sharing.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        // the JPEG stays in the folder the home screen lists
        File[] results = PictureScreenTest.results().listFiles();
        // Exactly one JPEG lands in the results folder, and it is decoded to check the merge.
        assertEquals(1, results.length);
        Bitmap saved = BitmapFactory.decodeFile(results[0].getPath());
        assertColor(colour, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertColor(Color.RED, saved.getPixel(2, 2));
    }

    @Test
    public void aSaveThatCannotWriteLeavesTheStickerWhereItIsShown() throws Exception {
        open();
        BankItem sticker = addSticker();
        float[] shown = new float[9], after = new float[9];
        sticker.matrix.getValues(shown);
        // A file stands where a folder should be, so writing out.jpg under it fails.
        File notAFolder = writeImage(new File(app().getCacheDir(), "file.jpg"), 1, 1, Color.RED);
        // The task runs directly on the test thread; the idle then runs what it posted to the main
        // thread.
        new ImageSaveTask(editor, new File(notAFolder, "out.jpg").getPath()).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(sticker, editor.stickerView.getBank().values().iterator().next());
        sticker.matrix.getValues(after);
        // The same sticker stays in the bank with an unchanged matrix, compared exactly.
        assertArrayEquals(shown, after, 0f);
    }

    @Test
    public void colourMatrixMakesTheEditedBitmapFromTheOriginal() throws Exception {
        open();
        Bitmap original = editor.originalBitmap;
        // swaps red and blue
        editor.applyColorMatrix(new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}), 1);
        // Waits for a new edited bitmap that is also the one shown.
        waitFor(() -> editor.editedBitmap != original && shown(editor) == editor.editedBitmap);
        assertColor(Color.BLUE, shown(editor).getPixel(5, 5));
        // The original keeps its red; the matrix result is a new bitmap.
        assertColor(Color.RED, original.getPixel(5, 5));
        assertFalse(editor.progressDialog.isShowing());
    }

    @Test
    public void addPhotoGoesThroughPickerAndCropAndBecomesAnUprightSticker() throws Exception {
        open();
        click(R.id.btn_add_photo);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is asked for a result with code 19 and start type 2.
        assertEquals(19, picker.requestCode);
        assertEquals(TkgJgmPhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(2, picker.intent.getIntExtra("tkg_jgm_startType", 0));
        // A RESULT_OK carrying the selected path starts the crop screen with code 1081 on that
        // path.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selected", "/picked.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1081, crop.requestCode);
        assertEquals("/picked.jpg", crop.intent.getStringExtra("RYC_JIW_PATH"));

        // a 40x20 crop whose EXIF says "rotate 90" comes back as a 20x40 sticker
        File cropped = writeImage(new File(Environment.getExternalStorageDirectory(), "crop.jpg"), 40, 20, Color.GREEN);
        ExifInterface exif = new ExifInterface(cropped.getPath());
        // Orientation 6 is ExifInterface's rotate-90 value, which swaps width and height when
        // applied.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("RYC_JIW_PATH", cropped.getPath()));
        Bitmap sticker = editor.stickerView.getBank().values().iterator().next().bitmap;
        assertEquals(20, sticker.getWidth());
        assertEquals(40, sticker.getHeight());
        // a cancelled pick starts nothing
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void cameraPhotoGoesToTheCropScreen() throws Exception {
        grant(Manifest.permission.CAMERA);
        open();
        click(R.id.btn_camera);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent carries an output Uri, so the result needs no data and null is passed
        // back.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1081, crop.requestCode);
        String path = crop.intent.getStringExtra("RYC_JIW_PATH");
        // The crop screen gets a file under Pictures/PhotoMaker/temp, and that folder exists by
        // then.
        assertTrue(path, path.startsWith(Environment.getExternalStorageDirectory() + "/Pictures/PhotoMaker/temp/"));
        assertTrue(new File(path).getParentFile().isDirectory());
    }

    @Test
    public void cameraWithoutPermissionAsksForIt() throws Exception {
        open();
        click(R.id.btn_camera);
        // Without the camera permission, the click asks for CAMERA first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(null, shadowOf(editor).getNextStartedActivityForResult());
    }
}
