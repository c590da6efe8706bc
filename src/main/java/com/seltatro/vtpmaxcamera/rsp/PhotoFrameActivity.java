/*
 * Lets the user frame a chosen photo with a border image and a frame color. initViews binds the
 * preview and border views, creates a FrameSession, starts a LoadPhotoTask and wires four buttons.
 * The buttons open the photo picker, show the session or a color sheet through
 * ImageSourceAction.show, or save, which checks requiredPermissions and then submits a
 * PrepareFrameTask. A photo returned to onActivityResult is loaded as a square bitmap, one screen
 * width on each side, into a FrameImageTarget. loadTask always holds the latest background job,
 * and onDestroy cancels only that job.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.dfn.PreviewImageView;

import java.util.List;
import java.util.concurrent.Future;

import unnamed.ColorSheet;
import unnamed.AndroidUtils;
import unnamed.BaseActivity2;
import unnamed.BitmapUtils;
import unnamed.CacheStrategy;
import unnamed.FrameColorListener;
import unnamed.FrameImageTarget;
import unnamed.FrameSession;
import unnamed.ImageLoader;
import unnamed.ImageSourceAction;
import unnamed.LoadPhotoTask;
import unnamed.PermissionCallback;
import unnamed.PrepareFrameTask;
import unnamed.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.ToastUtils;

public class PhotoFrameActivity extends BaseActivity2
        implements View.OnClickListener, PermissionCallback {
    public Future loadTask;
    public PreviewImageView imageView;
    public ImageView preview;
    public FrameSession session;
    public ColorSheet menuSheet;

    /**
     * Tracing the setters: 22140 exceeds 20581 and becomes 15602; 26390 exceeds 813 and becomes
     * 14454; 27099 exceeds 10791 and becomes 25165; 0.27636 is at most 0.4119 and becomes 0.221.
     * The other values fall inside their thresholds and are kept.
     */
    public PhotoFrameActivity() {
        setDuration(29809L);
        setMaxCount(13854);
        setTag3("euCpBL");
        setOffset(11727L);
        setDelayMs(28619);
        setTimeout2(22140);
        setRequestCode((short) 25389);
        setPageIndex(26390);
        setHeading("elrBjoe");
        setOffsetMs(27099L);
        setRatio(0.27636);
        setLimit((short) 1874);
        setCached(false);
        setVisible(false);
    }

    /**
     * Static accessor that returns null before initViews creates the session.
     */
    public static FrameSession getSession(PhotoFrameActivity activity) {
        return activity.session;
    }

    /**
     * Returns the view bound to R.id.iv_border, not the preview_image view held in imageView.
     */
    public static ImageView getPreview(PhotoFrameActivity activity) {
        return activity.preview;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PhotoFrameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_frame;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        imageView = findViewById(R.id.preview_image);
        titleBar.setTitle(getString(R.string.title_frame));
        preview = findViewById(R.id.iv_border);

        // The session is created before loadPhotos runs, so the background task can reach it from
        // its first step.
        session = new FrameSession(this);
        loadPhotos(0);
        findViewById(R.id.btn_save_picture).setOnClickListener(this);
        findViewById(R.id.btn_choose).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_color).setOnClickListener(this);
    }

    /**
     * Replaces loadTask without cancelling an earlier job that may still be running.
     */
    public void loadPhotos(int startIndex) {
        loadTask = AndroidUtils.executor.submit(new LoadPhotoTask(this, startIndex));
    }

    @Override
    public void onClick(View v) {
        // Only the choose and color branches fall through to target.show(). The others return
        // directly.
        ImageSourceAction target;
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                TkgJgmPhotosActivity.start(this, 2);
                return;

            case R.id.btn_choose:
                target = session;
                break;

            case R.id.btn_color:
                // The sheet is built once with a FrameColorListener and reused on every later tap.
                if (menuSheet == null) {
                    menuSheet = new ColorSheet(this);
                    menuSheet.colorListener = new FrameColorListener(this);
                }

                target = menuSheet;
                break;

            case R.id.btn_save_picture:
                // Permission request code 1 leads to onPermissionsGranted or onPermissionsDenied.
                // There, saving resumes only if the first required permission was granted.
                if (!BitmapUtils.hasPermissions(this, requiredPermissions)) {
                    BitmapUtils.requestPermissions(this,
                            getString(R.string.permission_ask_1),
                            1,
                            requiredPermissions);
                } else {
                    postRefresh();
                    loadTask = AndroidUtils.executor.submit(new PrepareFrameTask(this));
                }
                return;

            default:
                return;
        }

        target.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 19 is handled. data is assumed to be non-null
        // on that path.
        if (resultCode == RESULT_OK && requestCode == 19) {
            // The path is kept only in a local variable. Nothing outside this load keeps it.
            String photoPath = data.getStringExtra(getString(R.string.selected));
            postRefresh();

            try {
                FrameImageTarget imageTarget = new FrameImageTarget(this);
                // Both override dimensions use the screen width, so the decoded bitmap is
                // requested as a square.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(CacheStrategy.FOR_PICKED_PHOTO)
                        .override(AndroidUtils.getScreenWidth(),
                                AndroidUtils.getScreenWidth());
                RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(getContext()).asBitmap();
                requestBuilder.load(photoPath);
                requestBuilder.apply(options).into(imageTarget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadTask is null until loadPhotos or a save has submitted a job.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Mirrors the save button's granted branch, but only when the first required permission is
        // in perms.
        if (perms.contains(requiredPermissions[0])) {
            postRefresh();
            loadTask = AndroidUtils.executor.submit(new PrepareFrameTask(this));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // -1 remains when the first required permission is absent from perms.
        int msgId = -1;
        if (perms.contains(requiredPermissions[0])) {
            msgId = R.string.permission_ask_1;
        }

        // A permanent denial shows the toast unconditionally. Otherwise the toast appears only
        // when the first required permission is among those denied.
        if (BitmapUtils.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(msgId);
        } else {
            if (perms.contains(requiredPermissions[0])) {
                ToastUtils.show(msgId);
            }
        }
    }

    public long delayMs;
    /**
     * Writes delayMs rather than an offset field. Values above 16600 become 22124, so 11727 is
     * kept.
     */
    public void setOffset(long param) {
        delayMs = param;
        if (delayMs > 16600) {
            delayMs = 22124;
        }
    }

    public int timeout2;
    /**
     * Values above 20581 are replaced by 15602.
     */
    public void setTimeout2(int param) {
        timeout2 = param;
        if (timeout2 > 20581) {
            timeout2 = 15602;
        }
    }

    public long duration;
    /**
     * Values below 22878 become 18909. The constructor's 29809 is kept.
     */
    public void setDuration(long param) {
        duration = param;
        if (duration < 22878) {
            duration = 18909;
        }
    }

    public int pageIndex;
    /**
     * Any value above 813 becomes 14454.
     */
    public void setPageIndex(int param) {
        pageIndex = param;
        if (pageIndex > 813) {
            pageIndex = 14454;
        }
    }

    public String tag3;
    /**
     * Only the literal "cYERfa" is swapped. The constructor's "euCpBL" is kept.
     */
    public void setTag3(String param) {
        tag3 = param;
        if (tag3.equals("cYERfa")) {
            tag3 = "zFophzZ";
        }
    }

    public String heading;
    /**
     * Only "epAyMZk" is replaced. "elrBjoe" from the constructor is stored as given.
     */
    public void setHeading(String param) {
        heading = param;
        if (heading.equals("epAyMZk")) {
            heading = "trarmu";
        }
    }

    public short requestCode;
    /**
     * Values below 22633 become 154, so 25389 is kept.
     */
    public void setRequestCode(short param) {
        requestCode = param;
        if (requestCode < 22633) {
            requestCode = 154;
        }
    }

    public double ratio;
    /**
     * Values at or below 0.4119 are replaced by 0.221.
     */
    public void setRatio(double param) {
        ratio = param;
        if (ratio <= 0.4119) {
            ratio = 0.221;
        }
    }

    public long offset;
    /**
     * Writes the offset field. Values above 10791 become 25165.
     */
    public void setOffsetMs(long param) {
        offset = param;
        if (offset > 10791) {
            offset = 25165;
        }
    }

    public int maxWidth;
    /**
     * Writes maxWidth. Values below 15636 become 29877, so 28619 is kept.
     */
    public void setDelayMs(int param) {
        maxWidth = param;
        if (maxWidth < 15636) {
            maxWidth = 29877;
        }
    }

    public boolean visible;
    /**
     * Stores the flag only. Neither branch does anything.
     */
    public void setVisible(boolean param) {
        visible = param;
        if (visible) {

        } else {

        }
    }

    public int maxCount;
    /**
     * Values above 22227 become 8489. 13854 is kept.
     */
    public void setMaxCount(int param) {
        maxCount = param;
        if (maxCount > 22227) {
            maxCount = 8489;
        }
    }

    public boolean cached;
    /**
     * Only records the flag. Both branches are empty.
     */
    public void setCached(boolean param) {
        cached = param;
        if (cached) {

        } else {

        }
    }

    public short limit;
    /**
     * Values above 17281 become 4195, so 1874 is kept.
     */
    public void setLimit(short param) {
        limit = param;
        if (limit > 17281) {
            limit = 4195;
        }
    }

}
