/*
 * Shows an image passed in by path and lets the user switch a crop view between magnifier mode,
 * crop mode and an edit mode fed with bitmaps from the app's assets, then save the result.
 * initViews reads the path extra, fills assetPaths from one asset folder and the horizontal list
 * adapter with URIs from another, and loads the image as a bitmap into a CropBitmapTarget.
 * showItem maps a list position to a crop view mode or to an asset bitmap, with asset positions
 * offset by two. Saving writes to a fixed file under external storage and returns its path to the
 * activity that called start, under request code 1081.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.trt.KgeGntCropView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.BaseActivity2;
import unnamed.CacheStrategy;
import unnamed.CropBitmapTarget;
import unnamed.CropItemClickListener;
import unnamed.ImageItemBinder;
import unnamed.ImageLoader;
import unnamed.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.ScreenUtils;

/**
 * 图片裁剪
 */
public class RycJiwCropActivity extends BaseActivity2 implements View.OnClickListener {

    public short cropMode;
    public Context context;
    public int maxSize;
    public String label;
    public int rotation;
    public long timeout3;
    public long delay4;
    public double ratio;
    /**
     * Full asset paths under "corp_nxs_hjp/spv_ltb", where index i backs list position i + 2 in
     * showItem; it stays null if listing that folder throws.
     */
    public List<String> assetPaths;
    public KgeGntCropView cropView;
    public String title;
    public float padding;
    public ImageItemBinder adapter;
    public float quality;
    public long duration;
    public double scale3;

    /**
     * Every value passes through its setter's bound check, e.g. setDelay3(5930L) is above 2914 so
     * delay4 ends as 21526, while setCropMode((short) 16172) is kept because it is not below
     * 10172.
     */
    public RycJiwCropActivity() {
        setTitle("weOnRCN");
        setDelay3(5930L);
        setRatio(0.5224);
        setLabel("ZJLMwxw");
        setScale3(0.19733);
        setMaxSize(9928);
        setTimeout(11357L);
        setQuality(8363.0F);
        setCropMode((short) 16172);
        setRotation(8236);
        setPadding(24530.0F);
        setDuration(14938L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ryc_jiw_crop;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ScreenUtils.fullScreen(this);
        context = this;
        getResources().getDisplayMetrics();
        // Null if the activity was started without this extra; it is handed straight to the image
        // loader below.
        String path = getIntent().getStringExtra("RYC_JIW_PATH");
        RecyclerView rv = findViewById(R.id.rv_image_modification_list);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; its imageUris list is filled in place below, so the adapter keeps the same
        // list instance.
        adapter = new ImageItemBinder(new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.onItemClickListener = new CropItemClickListener(this);
        try {
            // AssetManager.list returns names relative to the folder, so the folder prefix is
            // added back to form a path that AssetManager.open accepts in showItem.
            String[] names = getAssets().list("corp_nxs_hjp/spv_ltb");
            assetPaths = new ArrayList<>();
            for (String name : names) {
                assetPaths.add("corp_nxs_hjp/spv_ltb/" + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] names = getAssets().list("corp_nxs_hjp/umm_ggz");
            List<Uri> imageUris = new ArrayList<>();
            int i = 0;
            int len = names.length;
            while (i < len) {
                String name = names[i];
                imageUris.add(AndroidUtils.parseAppUri("corp_nxs_hjp/umm_ggz/" + name));
                ++i;
            }
            // imageUris is always a freshly built list, so this branch always clears the adapter's
            // list and copies the new URIs in, and notifyDataSetChanged then redraws the whole
            // list.
            List<Uri> currentUris = adapter.imageUris;
            if (imageUris != currentUris) {
                currentUris.clear();
                adapter.imageUris.addAll(imageUris);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.iv_pixel_altar_crop_all).setOnClickListener(this);
        findViewById(R.id.iv_pixel_altar_crop_save).setOnClickListener(this);
        cropView = findViewById(R.id.icv_crop_view);
        CropBitmapTarget target = new CropBitmapTarget(this);
        // Both override dimensions are the screen width, so the bitmap is requested at a square of
        // screen-width size, e.g. 1080 x 1080 on a 1080-pixel-wide screen, before it reaches
        // target.
        RequestOptions options = new RequestOptions().diskCacheStrategy(CacheStrategy.DEFAULT).override(
                AndroidUtils.getScreenWidth(), AndroidUtils.getScreenWidth());
        RequestBuilder<Bitmap> builder = ImageLoader.with(this).asBitmap();
        builder.load(path);
        builder.apply(options).into(target);

    }

    public static ImageItemBinder getAdapter(RycJiwCropActivity activity) {
        return activity.adapter;
    }

    /**
     * The result intent of a successful save carries the saved file path under the same
     * "RYC_JIW_PATH" key that carries the input path here.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, RycJiwCropActivity.class);
        intent.putExtra("RYC_JIW_PATH", path);
        activity.startActivityForResult(intent, 1081);
    }

    public static KgeGntCropView getCropView(RycJiwCropActivity activity) {
        return activity.cropView;
    }

    /**
     * Values below 10172 are replaced by 5099, so 100 would become 5099.
     */
    public void setCropMode(short cropMode) {
        this.cropMode = cropMode;
        if (this.cropMode < 10172) {
            this.cropMode = 5099;
        }

    }

    /**
     * Values above 19307 become 5020; the constructor's 9928 is kept.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        if (this.maxSize > 19307) {
            this.maxSize = 5020;
        }

    }

    /**
     * Stores into timeout3; values under 655 become 6745, so 11357 is kept.
     */
    public void setTimeout(long timeout) {
        this.timeout3 = timeout;
        if (this.timeout3 < 655L) {
            this.timeout3 = 6745L;
        }

    }

    /**
     * Calls equals on the argument, so a null title throws NullPointerException.
     */
    public void setTitle(String title) {
        this.title = title;
        if (this.title.equals("MPvrffxqJ")) {
            this.title = "JSJpnI";
        }

    }

    /**
     * Values at or below 0.20116 become 0.21484; the constructor's 0.5224 is kept.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (this.ratio <= 0.20116) {
            this.ratio = 0.21484;
        }

    }

    /**
     * Values above 16481 become 20510; 14938 is kept.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        if (this.duration > 16481L) {
            this.duration = 20510L;
        }

    }


    /**
     * Writes delay4; values above 2914 become 21526.
     */
    public void setDelay3(long delay3) {
        this.delay4 = delay3;
        if (this.delay4 > 2914L) {
            this.delay4 = 21526L;
        }

    }


    /**
     * Values above 28957 become 14797; 8363 is kept.
     */
    public void setQuality(float quality) {
        this.quality = quality;
        if (this.quality > 28957.0F) {
            this.quality = 14797.0F;
        }

    }

    /**
     * Calls equals on the argument, so a null label throws NullPointerException.
     */
    public void setLabel(String label) {
        this.label = label;
        if (this.label.equals("fwFdX")) {
            this.label = "OdpWxEU";
        }

    }

    /**
     * Values at or below 0.14332 become 0.4383; 0.19733 is kept.
     */
    public void setScale3(double scale3) {
        this.scale3 = scale3;
        if (this.scale3 <= 0.14332) {
            this.scale3 = 0.4383;
        }

    }

    /**
     * Values above 565 become 17192, so the constructor's 8236 ends as 17192.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        if (this.rotation > 565) {
            this.rotation = 17192;
        }

    }

    /**
     * Values below 9203 become 22726; 24530 is kept.
     */
    public void setPadding(float padding) {
        this.padding = padding;
        if (this.padding < 9203.0F) {
            this.padding = 22726.0F;
        }

    }

    // Positions 0 and 1 switch the crop view's mode; later positions load the matching asset image.
    public void showItem(int position) {
        if (position == 0) {
            cropView.startMagnifierMode();
        } else if (position == 1) {
            cropView.startCropMode();
        } else {
            AssetManager am = context.getResources().getAssets();
            try {
                // Position 2 maps to assetPaths index 0; only IOException is caught here, so a
                // position past the end of assetPaths throws IndexOutOfBoundsException.
                InputStream is = am.open(assetPaths.get(position - 2));
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // BitmapFactory.decodeStream returns null for data it cannot decode, and that null
                // is passed on unchanged.
                cropView.startEditMode(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.iv_pixel_altar_crop_all) {
                // finish only schedules closing, so release still runs on the live crop view
                // before onDestroy calls recycleBitmaps.
                finish();
                cropView.release();
            } else if (view.getId() == R.id.iv_pixel_altar_crop_save) {
                // Built from the external storage root plus three string resources, so every save
                // targets the same .jpg file.
                String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.image_folder)
                        + getString(R.string.app_name) + getString(R.string.share_path) + ".jpg";
                String path = cropView.saveToFile(new File(FILE_PATH));
                // The result is set only when saveToFile returns a non-empty path; otherwise the
                // caller gets the default RESULT_CANCELED, and finish runs in both cases.
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent();
                    intent.putExtra("RYC_JIW_PATH", FILE_PATH);
                    RycJiwCropActivity.this.setResult(RESULT_OK, intent);
                }
                finish();
            }
        } catch (Exception e) {
            // An exception thrown in the save branch before finish is only printed, so the screen
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, then the crop view frees its bitmaps.
        super.onDestroy();
        cropView.recycleBitmaps();
    }
}
