/*
 * Provides a photo-editing screen that loads an image path passed in by start(), shows it in a
 * zoomable view and lets the user layer sticker bitmaps over it. Clicks on save and share build a
 * JPEG path under external storage and hand the work to an ImageSaveTask on a shared executor,
 * while applyColorMatrix sends filter work to a ColorMatrixTask the same way. Each submit replaces
 * pendingTask, which onDestroy cancels. A photo from the picker goes through RycJiwCropActivity
 * and comes back in onActivityResult, where it is rotated by its EXIF orientation and added as a
 * sticker. Bitmaps and views are exposed through static accessors that take the activity as a
 * parameter.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.wdo.AzeGalStickerView;
import com.seltatro.vtpmaxcamera.wdo.TouchImageViewBase;
import com.seltatro.vtpmaxcamera.wdo.ZnyHneTouchImageView;

import java.io.IOException;
import java.util.concurrent.Future;

import com.seltatro.vtpmaxcamera.R;

import unnamed.AndroidUtils;
import unnamed.BaseActivity2;
import unnamed.CacheStrategy;
import unnamed.CameraAction;
import unnamed.ColorMatrixTask;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageSaveTask;
import unnamed.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.StickerPanel;

public class AduWiuImageEditActivity extends BaseActivity2 implements View.OnClickListener {

    public double hue;
    public ZnyHneTouchImageView imageView;
    public String filterName;
    public short rotation;
    public short sharpness;
    public String savePath;
    public long startTime;
    public long delay2;
    public Bitmap originalBitmap;
    public Bitmap editedBitmap;
    public double gamma;
    public float saturation;
    public AzeGalStickerView stickerView;
    /**
     * Holds only the most recently submitted background task; each new submit overwrites it, so
     * onDestroy can cancel only that one.
     */
    public Future pendingTask;
    public StickerPanel galleryAction;
    public short quality;
    public double zoom;
    public double brightness;
    public double contrast;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String path;
            if (requestCode == 19) {
                // Code 19 carries a picked photo path under a string-resource key; it is forwarded
                // to cropping, whose result returns here as code 1081.
                path = data.getStringExtra(getString(R.string.selected));
                RycJiwCropActivity.start(this, path);
            } else if (requestCode == 1081) {
                path = data.getStringExtra("RYC_JIW_PATH");
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                int degrees = 0;
                try {
                    // Only the three plain rotation tags set an angle; flipped or transposed
                    // orientations, and an unreadable file that throws IOException, leave degrees
                    // at 0 so the bitmap is used unrotated.
                    switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degrees = 270;
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // With degrees 90 or 270 the createBitmap result swaps width and height, for
                // example 800x600 becomes 600x800.
                setStickerBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
            }
        }
    }

    @Override
    public void onClick(View v) {
        StringBuilder builder;
        String path;
        switch (v.getId()) {
            case R.id.btn_save:
                builder = new StringBuilder();
                // The save path ends in the current time in milliseconds, so saves made at
                // different milliseconds get different file names.
                builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                builder.append(getString(R.string.image_folder));
                builder.append(getString(R.string.app_name));
                builder.append(getString(R.string.result_folder));
                builder.append(System.currentTimeMillis());
                path = builder.toString();
                path = path + ".jpg";
                postRefresh();
                this.pendingTask = AndroidUtils.executor.submit(new ImageSaveTask(this, path));
                return;
            case R.id.btn_share:
                builder = new StringBuilder();
                builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
                builder.append(getString(R.string.image_folder));
                builder.append(getString(R.string.app_name));
                builder.append(getString(R.string.share_path));
                // Unlike save, the share path has no timestamp, so every share click produces the
                // same file path.
                path = builder.toString();
                path = path + ".jpg";
                postRefresh();
                this.pendingTask = AndroidUtils.executor.submit(new ImageSaveTask(this, path));
                return;
            case R.id.btn_add_photo:
                TkgJgmPhotosActivity.start(this, 2);
                return;
            case R.id.btn_camera:
                new CameraAction(this).execute();
                return;
            case R.id.btn_sticker:
                this.galleryAction.execute();
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_edit;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstance) {
        titleBar.setTitle(getString(R.string.title_edit));
        String path = getIntent().getStringExtra("tkg_jgm_imagePath");
        this.imageView = findViewById(R.id.iv_edit_image);
        this.imageView.setDisplayType(TouchImageViewBase.DisplayType.FIT_TO_SCREEN);
        this.stickerView = findViewById(R.id.sticker_view);
        ImageLoadListener imageLoadListener = new ImageLoadListener(this);
        // Bounds the decoded image to screen width by screen width and skips the memory cache, so
        // each open decodes the file again.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(CacheStrategy.FOR_PICKED_PHOTO).override(AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth());
        RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(this).asBitmap();
        requestBuilder.load(path);
        requestBuilder.apply(options).into(imageLoadListener);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_add_photo).setOnClickListener(this);
        // The sticker panel is created once here and reused by every sticker click.
        this.galleryAction = new StickerPanel(this);
    }

    /**
     * The extra key must match the one initViews reads, or the screen loads a null path.
     */
    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, AduWiuImageEditActivity.class);
        intent.putExtra("tkg_jgm_imagePath", imagePath);
        context.startActivity(intent);
    }

    /**
     * Each call adds a new sticker on top of the ones already present.
     */
    public void setStickerBitmap(Bitmap bitmap) {
        this.stickerView.addSticker(bitmap);
    }

    public void applyColorMatrix(ColorMatrix colorMatrix, int i) {
        // postRefresh runs before the task is submitted, the same order the save and share clicks
        // use.
        postRefresh();
        this.pendingTask = AndroidUtils.executor.submit(new ColorMatrixTask(this, colorMatrix, i));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.imageView.release();
        // cancel(true) may interrupt the task's thread if it is already running; a null check
        // covers a screen closed before any task was submitted.
        if (this.pendingTask != null) {
            this.pendingTask.cancel(true);
        }
    }

    public void setQuality(short quality) {
        this.quality = quality;
        // Replaces any value below 4100 with 27980; the constructor's 6289 is kept unchanged.
        if (this.quality < 4100) {
            this.quality = (short) 27980;
        }
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        // Any value of 0.1266 or more becomes 0.21103, so the constructor's 0.9315 ends as
        // 0.21103.
        if (this.zoom >= 0.1266d) {
            this.zoom = 0.21103d;
        }
    }

    public void setContrast(double contrast) {
        this.contrast = contrast;
        // Values at or below 0.18388 become 0.6552; the constructor's 0.25762 stays.
        if (this.contrast <= 0.18388d) {
            this.contrast = 0.6552d;
        }
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
        // The constructor's 0.24243 is at least 0.10195, so it is replaced by 0.5269.
        if (this.brightness >= 0.10195d) {
            this.brightness = 0.5269d;
        }
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
        // A null argument throws NullPointerException here because equals is called on the stored
        // field.
        if (this.savePath.equals("IVAxxMS")) {
            this.savePath = "IYFmJ";
        }
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
        // The constructor's 25205 exceeds 3842, so rotation ends as 12396.
        if (this.rotation > 3842) {
            this.rotation = (short) 12396;
        }
    }

    public void setSharpness(short sharpness) {
        this.sharpness = sharpness;
        // The constructor's 6854 exceeds 2640, so sharpness ends as 16009.
        if (this.sharpness > 2640) {
            this.sharpness = (short) 16009;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // The constructor's 19729 is below 29990, so startTime ends as 13744.
        if (this.startTime < 29990) {
            this.startTime = 13744;
        }
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
        // As with setSavePath, a null name throws NullPointerException on equals.
        if (this.filterName.equals("qcFNCzz")) {
            this.filterName = "AnUiZh";
        }
    }

    public void setDelay2(long delay) {
        this.delay2 = delay;
        // The constructor's 26716 is not below 22094, so it is kept.
        if (this.delay2 < 22094) {
            this.delay2 = 6823;
        }
    }

    public void setHue(double hue) {
        this.hue = hue;
        // The constructor's 0.25312 is at most 0.3605, so hue ends as 0.14508.
        if (this.hue <= 0.3605d) {
            this.hue = 0.14508d;
        }
    }

    public void setGamma(double gamma) {
        this.gamma = gamma;
        // The constructor's 0.17142 is below 0.29495, so it is kept.
        if (this.gamma >= 0.29495d) {
            this.gamma = 0.9465d;
        }
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        // The constructor's 5581 is below 11340, so saturation ends as 7181.
        if (this.saturation < 11340.0f) {
            this.saturation = 7181.0f;
        }
    }

    public void resetEditedBitmap() {
        // Assigns the same reference, not a copy, so both fields then point to one bitmap and
        // later changes to it show through both.
        this.editedBitmap = this.originalBitmap;
    }

    public void showEditedBitmap() {
        // Shows whatever editedBitmap holds; called before any bitmap is stored, it passes null to
        // the view.
        this.imageView.setImageBitmap(this.editedBitmap);
    }

    /**
     * Runs each setter once in field-initialiser fashion before any lifecycle callback, so every
     * tuning field already holds its clamped value when initViews runs.
     */
    public AduWiuImageEditActivity() {
        setStartTime(19729);
        setFilterName("CFXuffi");
        setSaturation(5581.0f);
        setRotation((short) 25205);
        setHue(0.25312d);
        setBrightness(0.24243d);
        setQuality((short) 6289);
        setSharpness((short) 6854);
        setSavePath("SHhPCxB");
        setGamma(0.17142d);
        setContrast(0.25762d);
        setZoom(0.9315d);
        setDelay2(26716);
    }

    /**
     * Returns the bitmap it stored, so a caller can assign and use it in a single expression.
     */
    public static Bitmap setOriginalBitmap(AduWiuImageEditActivity activity, Bitmap bitmap) {
        activity.originalBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getOriginalBitmap(AduWiuImageEditActivity activity) {
        return activity.originalBitmap;
    }

    /**
     * Mirrors setOriginalBitmap: stores the bitmap and returns it unchanged.
     */
    public static Bitmap setEditedBitmap(AduWiuImageEditActivity activity, Bitmap bitmap) {
        activity.editedBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap getEditedBitmap(AduWiuImageEditActivity activity) {
        return activity.editedBitmap;
    }

    /**
     * Returns null until initViews has run findViewById.
     */
    public static ZnyHneTouchImageView getImageView(AduWiuImageEditActivity activity) {
        return activity.imageView;
    }

    public static AzeGalStickerView getStickerView(AduWiuImageEditActivity activity) {
        return activity.stickerView;
    }
}
