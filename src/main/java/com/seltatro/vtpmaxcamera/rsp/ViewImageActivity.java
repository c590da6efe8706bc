/*
 * Shows one image from the file path passed in the intent extra "tkg_jgm_imagePath" in a zoomable
 * PhotoView, and shares that file when the share button is tapped. handleIntent stores the path.
 * initViews loads it as a bitmap into the view, and onClick wraps it in a File for
 * AndroidUtils.shareFile. If the extra is missing, imagePath stays null and both uses receive
 * null.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import unnamed.AndroidUtils;
import unnamed.BaseActivity2;
import unnamed.ImageLoader;
import unnamed.RequestBuilder;

public class ViewImageActivity extends BaseActivity2 implements View.OnClickListener {
    public String imagePath;

    /**
     * With the clamps below, 20867 exceeds 933 and is stored as 7132, and 5466 is below 17498 and
     * is stored as 19501. The other arguments are kept.
     */
    public ViewImageActivity() {
        setRequestCode((short) 19369);
        setLoading(false);
        setCached(true);
        setDuration(3216L);
        setScale2(0.1488);
        setOffsetX((short) 20867);
        setOffsetY((short) 5466);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_image;
    }

    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra returns null when the extra is absent, and that null is then used in
        // initViews and onClick.
        imagePath = intent.getStringExtra("tkg_jgm_imagePath");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // 初始化图片显示
        PhotoView imageView = findViewById(R.id.photo_view);
        RequestBuilder<Bitmap> requestBuilder = ImageLoader.with(this).asBitmap();
        requestBuilder.load(imagePath);
        requestBuilder.into(imageView);

        titleBar.setTitle(getString(R.string.title_view));
        findViewById(R.id.btn_view_share).setOnClickListener(this);
    }

    public boolean loading;
    /**
     * Only stores the flag. Both branches are empty.
     */
    public void setLoading(boolean param) {
        loading = param;
        if (loading) {

        } else {

        }
    }

    public boolean cached;
    /**
     * Records the flag. Neither branch has any effect.
     */
    public void setCached(boolean param) {
        cached = param;
        if (cached) {

        } else {

        }
    }

    public short requestCode;
    /**
     * Values below 14829 become 5768, so 19369 is kept.
     */
    public void setRequestCode(short param) {
        requestCode = param;
        if (requestCode < 14829) {
            requestCode = 5768;
        }
    }

    public double scale2;
    /**
     * Values at or below 0.11824 become 0.2075. 0.1488 is above that threshold and is kept.
     */
    public void setScale2(double param) {
        scale2 = param;
        if (scale2 <= 0.11824) {
            scale2 = 0.2075;
        }
    }

    public short offsetY;
    /**
     * Any value below 17498 is replaced by 19501.
     */
    public void setOffsetY(short param) {
        offsetY = param;
        if (offsetY < 17498) {
            offsetY = 19501;
        }
    }

    public short offsetX;
    /**
     * Any value above 933 is replaced by 7132.
     */
    public void setOffsetX(short param) {
        offsetX = param;
        if (offsetX > 933) {
            offsetX = 7132;
        }
    }

    public long duration;
    /**
     * Values above 24855 become 25484, so 3216 is kept.
     */
    public void setDuration(long param) {
        duration = param;
        if (duration > 24855) {
            duration = 25484;
        }
    }

    @Override
    public void onClick(View v) {
        // The share button is the only view that registers this listener, and this check filters
        // out any other id.
        if (v.getId() == R.id.btn_view_share) {
            AndroidUtils.shareFile(this, new File(imagePath));
        }
    }

}
