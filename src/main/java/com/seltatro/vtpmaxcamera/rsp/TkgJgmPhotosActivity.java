/*
 * Runs a photo picker screen. It asks for storage permission, then fills a three-column grid from
 * a media loader and keeps the chosen photos in the static SelectionStore, with a slide-up sheet
 * listing the selection. A camera button creates an empty temp JPEG and hands its URI to the
 * camera app under request code 4. On success the shot is measured and added to the selection like
 * a grid tap, within maxCount. startType, read from the launch intent, picks the mode: types 1 and
 * 2 are single select with maxCount 1, and the count badge then opens the class named by
 * targetClassName or returns the first photo's uri to the caller.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.seltatro.vtpmaxcamera.R;

import unnamed.BaseActivity2;
import unnamed.BitmapUtils;
import unnamed.AndroidUtils;
import unnamed.MediaLoader;
import unnamed.ScanCallback;
import unnamed.ThumbnailAdapter;
import unnamed.PhotoGridAdapter;
import unnamed.PermissionCallback;
import unnamed.PhotoGridListener;
import unnamed.ThumbnailListener;
import unnamed.ToastUtils;
import unnamed.SelectionStore;
import unnamed.OverlayAnimatorListener;

public class TkgJgmPhotosActivity extends BaseActivity2 implements View.OnClickListener, PermissionCallback {

    public TextView countView;
    public RecyclerView gridList;      // 照片网格列表
    public RecyclerView sheetList;     // 底部已选列表
    public TextView doneButton;        // 完成按钮
    /**
     * Values 1 and 2 switch to single select with maxCount 1; any other value keeps multi select
     * up to maxCount.
     */
    public int startType;              // 启动类型
    public RelativeLayout overlay;     // 遮罩层
    public LinearLayout bottomPanel;
    public PhotoGridAdapter photoAdapter;
    public ThumbnailAdapter selectedAdapter;
    /**
     * Placeholder for the camera shot, set by prepareImageFile before dispatchTakePicture and read
     * again in onActivityResult when the camera returns.
     */
    public File imageFile;
    /**
     * Upper bound for the selection, 9 by default and lowered to 1 for single select; it is also
     * the second argument of the count text.
     */
    public int maxCount = 9;
    public MediaLoader mediaScanner;
    /**
     * Both sets are built lazily on the first setOverlayVisible call and reused afterwards.
     */
    public AnimatorSet showAnimator, hideAnimator;
    /**
     * Fully qualified class name from the intent; with startType 1 the count badge loads it
     * through Class.forName.
     */
    public String targetClassName;

    public TkgJgmPhotosActivity() {
        
        // Each setter may replace its argument: 22223 is below 24191, so setTimeout stores 12889,
        // while 11132, 13059, 18058.0 and 6842 pass their checks unchanged.
        setDelay((short) 11132);
        setLabel("FrrYtvUf");
        setLimit(13059);
        setRatio((float) 18058.0);
        setTimeout((long) 22223);
        setSizeLimit((short) 6842);
        setTag4("RNfjybnl");
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo2;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        titleBar.setTitle(getString(R.string.photo_title));
        titleBar.show();
        gridList = findViewById(R.id.grid_list);
        countView = findViewById(R.id.count);
        sheetList = findViewById(R.id.sheet_list);
        overlay = findViewById(R.id.sheet_overlay);
        bottomPanel = findViewById(R.id.photolist_bottompanel);
        doneButton = findViewById(R.id.done);

        findViewById(R.id.count).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.album_name).setOnClickListener(this);
        findViewById(R.id.sheet_overlay).setOnClickListener(this);
        findViewById(R.id.clear_selection).setOnClickListener(this);
        findViewById(R.id.photos_camerabtn).setOnClickListener(this);

        // The lists are built only once storage permission is held; otherwise the request result
        // arrives in onPermissionsGranted or onPermissionsDenied.
        if (BitmapUtils.hasPermissions(this, requiredPermissions)) {
            initLists();
        } else {
            BitmapUtils.requestPermissions(this, getString(R.string.permission_ask_1), 1, requiredPermissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
        // One callback serves both the storage request from initViews and the camera request from
        // onClick, so the granted list decides whether to build the lists, create the temp file
        // and open the camera, or both.
        if (permissions.contains(requiredPermissions[0])) {
            initLists();
        }
        if (permissions.contains(cameraPermissions[0])) {
            prepareImageFile();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
        // On a permanent denial the toast text is chosen, and because the camera check runs
        // second, permission_ask_1 wins when both permissions are listed. Losing storage
        // permission closes the screen in either branch, while a denied camera leaves the screen
        // as it is.
        if (BitmapUtils.somePermissionPermanentlyDenied(this, permissions)) {
            int message = -13;
            if (permissions.contains(requiredPermissions[0])) {
                message = R.string.permission_ask_2;
                getOnBackPressedDispatcher().onBackPressed();
            }
            if (permissions.contains(cameraPermissions[0])) {
                message = R.string.permission_ask_1;
            }
            ToastUtils.show(message);
        } else {
            if (permissions.contains(requiredPermissions[0])) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    public final void initLists() {
        postRefresh();

        // 关闭条目变更动画
        ((SimpleItemAnimator) gridList.getItemAnimator()).setSupportsChangeAnimations(false);

        // 1. 网格列表：3列布局 + 适配器 + 点击监听

        gridList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoAdapter = new PhotoGridAdapter(new ArrayList<>(), this);
        photoAdapter.listener = new PhotoGridListener(this);
        gridList.setAdapter(photoAdapter);

        // 2. 底部已选列表：垂直布局 + 空数据

        selectedAdapter = new ThumbnailAdapter(new ArrayList<>(), this);
        sheetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sheetList.setAdapter(selectedAdapter);
        selectedAdapter.listener = new ThumbnailListener(this);

        // 3. 媒体扫描器：加载系统相册图片
        mediaScanner = new MediaLoader();

        // 4. 设置扫描回调并开始加载
        ScanCallback callback = new ScanCallback(this);
        mediaScanner.load(this, callback);

        // 5. 启动类型 1、2 为单选
        if (startType == 1 || startType == 2) {
            // Single select sets both the adapter flag and maxCount 1, which also caps camera
            // shots in onActivityResult and the count text.
            photoAdapter.singleSelect = true;
            maxCount = 1;
        }
    }

    /**
     * 控制选择面板的显示/隐藏
     * @param visible true显示面板，false隐藏面板
     */
    public final void setOverlayVisible(boolean visible) {
        // Both animator sets are built once, using bottomPanel.getTop() as measured at the first
        // call, so the sheet travels that distance every time. Only the hide set gets
        // OverlayAnimatorListener.
        if (showAnimator == null) {
            // -------- 隐藏动画初始化 --------
            // sheetList向下移动到底部边缘(欧0, bottomPanel.getTop())
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(sheetList, getString(R.string.translation_y),
                    new float[]{0, bottomPanel.getTop()});
            // overlay从显示(1.0)到隐藏(0.0)，0.3s
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlay, getString(R.string.alpha), new float[]{1, 0});
            // Only the slide gets an explicit duration; the fade keeps the ObjectAnimator default
            // of 300 ms, so on hide the fade outlasts the 200 ms slide.
            slideDown.setDuration(200);   // 200ms隐藏动画
            hideAnimator = new AnimatorSet();
            hideAnimator.addListener(new OverlayAnimatorListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(slideDown).with(fadeOut);   // 两个动画同时进行

            // -------- 显示动画初始化 --------
            // sheetList从底部边缘向上移动到原位置
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(sheetList, getString(R.string.translation_y),
                    new float[]{bottomPanel.getTop(), 0});
            // overlay从隐藏(0.0)到显示(1.0)，0.3s
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(overlay, getString(R.string.alpha), new float[]{0, 1});
            slideUp.setDuration(300);   // 300ms显示动画
            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(slideUp).with(fadeIn);   // 两个动画同时进行
        }
        if (visible) {
            // The overlay is made visible before the show set starts so its fade-in is drawn;
            // hiding leaves visibility untouched in this method.
            overlay.setVisibility(View.VISIBLE);   // 显示遮罩
            showAnimator.start();   // 开始显示动画
        } else {
            hideAnimator.start();   // 开始隐藏动画
        }
    }

    public final void dispatchTakePicture() {
        // Expects imageFile to exist already, as created by prepareImageFile.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(
                getContext(), getContext().getPackageName() + getString(R.string.fileprovider_authorities), imageFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        // Request code 4 is the one onActivityResult matches to add the shot.
        startActivityForResult(intent, 4);
    }

    public void setTag4(String para) {
        
        // One exact input string is swapped for another; any other value is stored as given.
        if(para.equals("bhAXynvw"))
            para = "QCZVha";
        
        this.tag4 = para;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 4) {
                    // --- 拍照成功 ---
                    AndroidUtils.scanMediaFile(imageFile.getAbsolutePath());
                    gridList.scrollToPosition(0); // 滚动到顶部

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // inJustDecodeBounds makes decodeFile read only the header: no bitmap is
                    // allocated, but outWidth, outHeight and outMimeType are filled for the
                    // PhotoBean.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);

                    // 读取媒体时长，失败时为 0
                    long duration;
                    // Declared outside the try so finally can release it even when setDataSource
                    // or parsing throws; a missing duration key makes parseLong fail and the value
                    // falls back to 0.
                    MediaMetadataRetriever retriever = null;
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(imageFile.getAbsolutePath());
                        duration = Long.parseLong(
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (Exception e) {
                        duration = 0L;
                    } finally {
                        if (retriever != null) {
                            retriever.release();
                        }
                    }

                    // lastModified is in milliseconds and is divided by 1000 to give seconds, so
                    // 5123 ms becomes 5.
                    PhotoBean photo = new PhotoBean(
                        imageFile.getName(),
                        imageFile.getAbsolutePath(),
                        imageFile.lastModified() / 1000,
                        opts.outWidth,
                        opts.outHeight,
                        imageFile.length(),
                        duration,
                        opts.outMimeType
                    );

                    // In single select the old pick is cleared first, so the count is 0 against
                    // maxCount 1 and the new shot replaces it. In multi select with 9 already
                    // chosen, the shot stays on disk but is not selected.
                    if (startType == 1 || startType == 2) {
                        SelectionStore.selectedPhotos.clear();
                    }
                    // Multiple select keeps to maxCount, as a tap on the grid does.
                    if (SelectionStore.getSelectedCount() < maxCount) {
                        SelectionStore.selectedPhotos.add(photo); // 加入选中
                    }
                    PhotoGridListener.selectionChanged(this);

                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling leaves the empty placeholder from prepareImageFile, so it is deleted.
                imageFile.delete();
            }
        } catch (Throwable t) {
            // Any exception, checked ones included, is rethrown unchanged through sneakyThrow
            // without wrapping.
            throw sneakyThrow(t);
        }
    }

    /**
     * Callers receive the result under request code 19; without a class name, targetClassName
     * stays null after handleIntent.
     */
    public static void start(Activity activity, int startType) {
        Intent intent = new Intent(activity, TkgJgmPhotosActivity.class);
        intent.putExtra("tkg_jgm_startType", startType);
        activity.startActivityForResult(intent, 19);
    }
    public static void startWithClass(Activity activity, int startType, String className) {
        Intent intent = new Intent(activity, TkgJgmPhotosActivity.class);
        intent.putExtra("tkg_jgm_startType", startType);
        // These extra keys must match the ones read in handleIntent.
        intent.putExtra("tkg_jgm_className", className);
        activity.startActivityForResult(intent, 19);
    }
    
    public void setLimit(int para) {
        
        // Values below 2347 become 11837, so the constructor's 13059 is kept.
        if(para < 2347)
            para = 11837;
        
        this.limit = para;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The camera needs its own permission; when it is granted later, onPermissionsGranted
            // runs prepareImageFile.
            case R.id.photos_camerabtn: // 启动相机拍照
                if (BitmapUtils.hasPermissions(this, cameraPermissions)) {
                    prepareImageFile();
                } else {
                    BitmapUtils.requestPermissions(this, getString(R.string.permission_ask_1), 1, cameraPermissions);
                }
                break;

            // The behaviour depends on startType. Type 1 opens targetClassName via reflection,
            // passes the first selected photo's uri as tkg_jgm_imagePath and closes the picker.
            // Type 2 returns that uri with RESULT_OK under the key from R.string.selected. A
            // missing class only prints the stack trace and the picker stays open.
            case R.id.count: { // 完成按钮：返回或跳转编辑页
                if (startType == 0) {
                    SelectionStore.getSelectedCount();
                } else if (startType == 1) {
                    try {
                        Intent intent = new Intent(getContext(), Class.forName(targetClassName));
                        intent.putExtra("tkg_jgm_imagePath", SelectionStore.selectedPhotos.get(0).uri);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (startType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.selected), SelectionStore.selectedPhotos.get(0).uri);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }

            case R.id.done:
            case R.id.album_name: // 切换已选列表
                // Toggles the sheet: it opens when the overlay is GONE and closes otherwise.
                setOverlayVisible(overlay.getVisibility() == View.GONE);
                break;

            case R.id.sheet_overlay: // 点击遮罩关闭面板
                setOverlayVisible(false);
                break;

            case R.id.clear_selection: // 清空已选
                SelectionStore.selectedPhotos.clear();   // 清空数据
                // After clearing, the same selectionChanged path used after a camera shot
                // refreshes the screen.
                PhotoGridListener.selectionChanged(this);
                break;

            default:
                break;
        }
    }

    /**
     * The path is the external storage root plus the image_folder, app_name and temp_folder
     * strings, then the current millis, so 1234567 gives 1234567.jpg. Parent folders and an empty
     * file are made before the camera opens; on an IOException the trace is printed and no camera
     * starts.
     */
    public final void prepareImageFile() {
        String filePath;
        try {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + getString(R.string.image_folder) + getString(R.string.app_name)
                + getString(R.string.temp_folder) + System.currentTimeMillis() + ".jpg";
            imageFile = new File(filePath);
            imageFile.getParentFile().mkdirs();
            imageFile.createNewFile();
            dispatchTakePicture();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SelectionStore is static, so clearing it here keeps the next picker from starting with
        // this one's picks.
        SelectionStore.selectedPhotos.clear();
        // The loader thread is interrupted only while it is still running.
        if (mediaScanner != null && mediaScanner.loaderThread.isAlive()) {
            mediaScanner.loaderThread.interrupt();
        }
    }

    public void setDelay(short para) {
        
        // Values under 434 become 324; the constructor's 11132 passes unchanged.
        if(para < 434)
            para = 324;
        
        this.delay5 = para;
    }

    public static PhotoGridAdapter getPhotoAdapter(TkgJgmPhotosActivity activity) {
        return activity.photoAdapter;
    }

    /**
     * Sets the count text, then plays a 200 ms shrink from full size to zero and marks the badge
     * GONE.
     */
    public final void hideCount() {
        countView.setText(this.getString(R.string.count, SelectionStore.getSelectedCount(), maxCount));
        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0);
        anim.setDuration(200);
        countView.startAnimation(anim);
        countView.setVisibility(View.GONE);
    }

    public void setLabel(String para) {
        
        if(para.equals("hPwFSMLz"))
            para = "yWkmHIfkH";
        
        this.label = para;
    }

    /**
     * The text is always refreshed, but the 200 ms grow animation plays only when the badge was
     * GONE, so repeated calls while it is shown just update the number.
     */
    public static void showCountBadge(TkgJgmPhotosActivity activity) {
        activity.countView.setText(activity.getString(R.string.count, SelectionStore.getSelectedCount(), activity.maxCount));
        if (activity.countView.getVisibility() == View.GONE) {
            activity.countView.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
            scaleAnimation.setDuration(200);
            activity.countView.startAnimation(scaleAnimation);
        }
    }

    public static void animateOverlay(TkgJgmPhotosActivity activity, boolean visible) {
        activity.setOverlayVisible(visible);
    }

    public static void refreshCount(TkgJgmPhotosActivity activity) {
        activity.hideCount();
    }
    public static ThumbnailAdapter getSelectedAdapter(TkgJgmPhotosActivity activity) {
        return activity.selectedAdapter;
    }

    public static TextView getDoneButton(TkgJgmPhotosActivity activity) {
        return activity.doneButton;
    }

    public static MediaLoader getMediaScanner(TkgJgmPhotosActivity activity) {
        return activity.mediaScanner;
    }

    public static RelativeLayout getOverlay(TkgJgmPhotosActivity activity) {
        return activity.overlay;
    }

    public void setTimeout(long para) {
        
        // Values under 24191 become 12889, which is what the constructor's 22223 turns into.
        if(para < 24191)
            para = 12889;
        
        this.timeout4 = para;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Without the extra, startType keeps its current value, 0 for a fresh instance; the class
        // name is null when absent.
        startType = intent.getIntExtra("tkg_jgm_startType", startType);
        targetClassName = intent.getStringExtra("tkg_jgm_className");
    }

    public void setSizeLimit(short para) {
        
        // Values above 9559 become 8053, so 6842 is kept.
        if(para > 9559)
            para = 8053;
        
        this.sizeLimit = para;
    }

    public String label;
    public String tag4;
    public int limit;
    public short delay5;
    public short sizeLimit;
    public float ratio;
    public long timeout4;

    public void setRatio(float para) {
        
        // Values above 24548 become 28512, so 18058.0 passes.
        if(para > 24548)
            para = 28512;
        
        this.ratio = para;
    }

    // 不经声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so checked types can be thrown without a throws
        // clause; the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
