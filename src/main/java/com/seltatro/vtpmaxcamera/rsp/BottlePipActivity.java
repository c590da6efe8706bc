/*
 * Lets the user place a chosen photo into a bottle picture, with a square preview. initViews lists
 * the bundled bottle images into imageUris, sets the content container to a square the width of
 * the screen, preloads a placeholder bitmap and starts a LoadImagesTask in the background. The
 * buttons open the photo picker, show the controller or a color sheet through
 * ImageSourceAction.show, or save, which first checks requiredPermissions and then submits a
 * PrepareBottleTask. A photo returned to onActivityResult is loaded as a square bitmap into a
 * BottleImageTarget. loadTask holds the most recent background job, and onDestroy cancels it.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.dfn.OnnSohBottleView;
import com.seltatro.vtpmaxcamera.dfn.PreviewImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.ColorSheet;
import unnamed.AndroidUtils;
import unnamed.BaseActivity2;
import unnamed.BitmapUtils;
import unnamed.BottleController;
import unnamed.BottleImageTarget;
import unnamed.CacheStrategy;
import unnamed.ColorListener;
import unnamed.ImageLoader;
import unnamed.ImageSourceAction;
import unnamed.LoadImagesTask;
import unnamed.PermissionCallback;
import unnamed.PrepareBottleTask;
import unnamed.PreviewLoadListener;
import unnamed.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.ToastUtils;

public class BottlePipActivity extends BaseActivity2
        implements View.OnClickListener, PermissionCallback {
    public List<Uri> imageUris;
    public Future loadTask;
    public String photoPath;
    public ColorSheet bottomSheet;
    public BottleController controller;
    public OnnSohBottleView bottleView;
    public FrameLayout contentContainer;
    public PreviewImageView previewImageView;

    /**
     * The setters here clamp their values, so some stored values differ from the arguments: 2160
     * is below 13670 and becomes 25116, and 900 is below 26685 and becomes 25241, while 0.2971 is
     * under 0.29827 and is kept.
     */
    public BottlePipActivity() {
        setDelay((short) 2160);
        setRatio(0.2971);
        setTag2("OJuiKJik");
        setVisible(true);
        setLabel("FUTYugV");
        setEnabled2(false);
        setPageIndex(900);
    }

    /**
     * Static accessor that reads the field when it is called, so it returns null if called before
     * initViews assigns bottleView.
     */
    public static OnnSohBottleView getBottleView(BottlePipActivity activity) {
        return activity.bottleView;
    }

    public static BottleController getController(BottlePipActivity activity) {
        return activity.controller;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BottlePipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the raw list. It is empty before the asset listing finishes, and stays empty if the
     * listing failed.
     */
    public static List getImageUris(BottlePipActivity activity) {
        return activity.imageUris;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottle_pip;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The list is replaced on every initViews call, so entries from an earlier setup do not
        // carry over.
        imageUris = new ArrayList<>();
        // If the asset listing throws, the exception is only printed and the list keeps whatever
        // entries were added up to that point.
        try {
            AssetManager assets = getContext().getAssets();
            // AssetManager.list returns bare file names, so the folder prefix is added back before
            // each URI is built.
            String[] imageFiles = assets.list("pip_fef_dlz/bottom_bhv_nsl");
            for (String fileName : imageFiles) {
                Uri uri = AndroidUtils.parseAppUri("pip_fef_dlz/bottom_bhv_nsl/" + fileName);
                imageUris.add(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentContainer = findViewById(R.id.content_container);
        previewImageView = findViewById(R.id.preview_image);
        titleBar.setTitle(getString(R.string.title_bottle));
        // Both sides use the screen width, so the container is square. For example, a
        // 1080-pixel-wide screen gives 1080×1080.
        setViewSize(contentContainer, AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth());

        bottleView = findViewById(R.id.bottle_view);
        findViewById(R.id.btn_save_picture).setOnClickListener(this);
        findViewById(R.id.btn_choose).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_color).setOnClickListener(this);

        // 初始化控制器
        controller = new BottleController(this);

        // Loads a bundled placeholder image as a bitmap, and PreviewLoadListener receives the
        // result.
        RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(this).asBitmap();
        requestBuilder.load(AndroidUtils.parseAppUri("empty_img_qwc_wlv.png"));
        requestBuilder.listener(new PreviewLoadListener(this));
        requestBuilder.submit();

        // 加载图片
        loadImages(0);
    }

    /**
     * Overwrites loadTask without cancelling the previous Future, so onDestroy can cancel only the
     * job submitted last.
     */
    public final void loadImages(int startIndex) {
        loadTask = AndroidUtils.executor.submit(new LoadImagesTask(this, startIndex));
    }

    @Override
    public void onClick(View v) {
        // Only the choose and color buttons reach target.show() at the end. Every other branch
        // returns early.
        ImageSourceAction target;
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                TkgJgmPhotosActivity.start(this, 2);
                return;

            case R.id.btn_choose:
                target = controller;
                break;

            case R.id.btn_color:
                // The sheet and its listener are created on the first tap and reused on later
                // taps.
                if (bottomSheet == null) {
                    bottomSheet = new ColorSheet(this);
                    bottomSheet.colorListener = new ColorListener(this);
                }

                target = bottomSheet;
                break;

            case R.id.btn_save_picture:
                // Without the permissions, a request with code 1 is made and saving waits for
                // onPermissionsGranted. With them, saving starts at once.
                if (!BitmapUtils.hasPermissions(this, requiredPermissions)) {
                    BitmapUtils.requestPermissions(this,
                            getString(R.string.permission_ask_1),
                            1,
                            requiredPermissions);
                } else {
                    postRefresh();
                    loadTask = AndroidUtils.executor.submit(new PrepareBottleTask(this));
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
        // Reacts only to a successful result with request code 19. data is then dereferenced
        // without a null check.
        if (resultCode == RESULT_OK && requestCode == 19) {
            // Stored in a field, unlike PhotoFrameActivity, which keeps the path in a local
            // variable.
            photoPath = data.getStringExtra(getString(R.string.selected));
            postRefresh();

            try {
                BottleImageTarget imageTarget = new BottleImageTarget(this);
                // Requests a square bitmap one screen width on each side, using the disk cache
                // strategy for picked photos.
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
        // loadTask is null until the first submit, which initViews normally performs through
        // loadImages(0).
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs the same save path as the save button, but only when the first required permission
        // is among those granted.
        if (perms.contains(requiredPermissions[0])) {
            postRefresh();
            loadTask = AndroidUtils.executor.submit(new PrepareBottleTask(this));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Stays -1 when the first required permission is not in the denied list.
        int msgId = -1;
        if (perms.contains(requiredPermissions[0])) {
            msgId = R.string.permission_ask_1;
        }

        // If any permission is permanently denied, the toast is shown whatever perms holds.
        // Otherwise it is shown only when the first required permission was denied.
        if (BitmapUtils.somePermissionPermanentlyDenied(this, perms)) {
            ToastUtils.show(msgId);
        } else {
            if (perms.contains(requiredPermissions[0])) {
                ToastUtils.show(msgId);
            }
        }
    }

    public String tag2;
    /**
     * Only the exact literal "uQmmuDxsx" is swapped. The constructor's "OJuiKJik" is stored
     * unchanged.
     */
    public void setTag2(String param) {
        tag2 = param;
        if (tag2.equals("uQmmuDxsx")) {
            tag2 = "niPOUGML";
        }
    }

    public short delay3;
    /**
     * Any value below 13670 is replaced by 25116.
     */
    public void setDelay(short param) {
        delay3 = param;
        if (delay3 < 13670) {
            delay3 = 25116;
        }
    }

    public int pageIndex;
    /**
     * Any value below 26685 is replaced by 25241.
     */
    public void setPageIndex(int param) {
        pageIndex = param;
        if (pageIndex < 26685) {
            pageIndex = 25241;
        }
    }

    public double ratio;
    /**
     * Values of 0.29827 or more are replaced by 0.18555. Smaller values are kept.
     */
    public void setRatio(double param) {
        ratio = param;
        if (ratio >= 0.29827) {
            ratio = 0.18555;
        }
    }

    public boolean visible;
    /**
     * Only stores the flag. Both branches are empty.
     */
    public void setVisible(boolean param) {
        visible = param;
        if (visible) {

        } else {

        }
    }

    public boolean enabled2;
    public void setEnabled2(boolean param) {
        enabled2 = param;
        if (enabled2) {

        } else {

        }
    }

    public String title;
    /**
     * Writes the title field. Only the literal "CGokEgr" is replaced, so "FUTYugV" is kept.
     */
    public void setLabel(String param) {
        title = param;
        if (title.equals("CGokEgr")) {
            title = "kDUqzxT";
        }
    }

}
