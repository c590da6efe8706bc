/*
 * Runs a home screen with three buttons: splice and frame open their screens, and edit opens the
 * photo picker in single-select mode, which forwards the pick to the image editor. On each resume
 * it lists the result folder under external storage, sorts it with FileComparator and replaces the
 * adapter contents. Any click sets pendingReturn, and the next onRestart consumes the flag by
 * replacing the AdLoader with a fresh one and loading an ad. The loader is destroyed with the
 * activity.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.seltatro.vtpmaxcamera.R;

import unnamed.ListSetupTask;
import unnamed.AndroidUtils;
import unnamed.AdLoader;
import unnamed.FileListAdapter;
import unnamed.BaseActivity2;
import unnamed.FileComparator;

public class TnuWuwMainActivity extends BaseActivity2 implements View.OnClickListener {
    public FileListAdapter fileAdapter;

    public TnuWuwMainActivity() {
        // setCount turns 8876 into 5497 because it is under 26351; the other values pass their
        // checks unchanged.
        setCount(8876);
        setReady(false);
        setInterval2(14412L);
        setName3("WCiTLdh");
        setScale(16216.0F);
        setOffsetX((short) 6413);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TnuWuwMainActivity.class);
        context.startActivity(intent);
    }

    public static FileListAdapter getFileAdapter(TnuWuwMainActivity activity) {
        return activity.fileAdapter;
    }

    /**
     * Returns the value it stores, so callers can use it inline.
     */
    public static boolean setPendingReturn(TnuWuwMainActivity activity, boolean pendingReturn) {
        activity.pendingReturn = pendingReturn;
        return pendingReturn;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poto;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ImageView iconView = findViewById(R.id.PhotoCover_ImageView);
        RecyclerView recyclerView = findViewById(R.id.photo_list);


        fileAdapter = new FileListAdapter(new ArrayList<>());

        // The list setup is posted to the icon view's message queue, so it runs after initViews
        // returns.
        iconView.post(new ListSetupTask(this, iconView, recyclerView));



        findViewById(R.id.photo_splice).setOnClickListener(this);
        findViewById(R.id.photo_border).setOnClickListener(this);
        findViewById(R.id.photo_edit).setOnClickListener(this);
        styleIcon(findViewById(R.id.iv_splice));
        styleIcon(findViewById(R.id.iv_border));
        styleIcon(findViewById(R.id.iv_edit));



    }

    /**
     * 统一设置图标视图的样式
     *
     * @param imageView 图标视图
     */
    public final void styleIcon(ImageView imageView) {
        // 获取布局参数并设置尺寸
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Icons are squares a tenth of the screen height, padded on each side by a quarter of
        // that, so a 1920 px screen gives 192 px icons with 48 px padding. The cast requires the
        // icon's parent to be a LinearLayout.
        int dimension = AndroidUtils.getScreenHeight() / 10;
        layoutParams.height = dimension;
        layoutParams.width = dimension;

        // 设置内边距
        int padding = dimension / 4;
        imageView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fileAdapter != null) {
            // A null from listFiles, when the folder is missing or unreadable, and an empty folder
            // both lead to an empty list, which clears the adapter.
            File[] listFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.image_folder) + getString(R.string.app_name) + getString(R.string.result_folder)).listFiles();

            List<File> list = null;
            if (listFiles != null && listFiles.length != 0) {
                Arrays.sort(listFiles, new FileComparator(this));
                list = new ArrayList<>();
                Collections.addAll(list, listFiles);
            }


            if (list == null) {
                list = new ArrayList<>();
            }
            // The list is freshly built here, so the adapter's own list object is cleared and
            // refilled in place rather than replaced.
            if (list != fileAdapter.files) {
                fileAdapter.files.clear();
                fileAdapter.files.addAll(list);
            }
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the switch, so any click, even on an unmatched view, schedules an
        // ad reload on the next onRestart.
        pendingReturn = true;
        switch (view.getId()) {
            case R.id.photo_splice:
                BottlePipActivity.launch(this);

                break;
            case R.id.photo_border:
                PhotoFrameActivity.launch(this);

                break;
            case R.id.photo_edit:

                // Single-select type 1 makes the picker start this editor with the chosen photo's
                // uri and then close.
                TkgJgmPhotosActivity.startWithClass(this, 1, AduWiuImageEditActivity.class.getName());
                break;
            default:
                break;
        }
    }

    public boolean ready = false;

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (loader != null) {
                loader.destroy();
                loader = null;
            }
        } catch (Exception ignored) {
        }
    }

    public boolean pendingReturn;
    public AdLoader loader;

    @Override
    public void
    onRestart() {
        super.onRestart();
        // The flag is reset first, so later restarts without a new click don't reload. Any
        // previous loader is destroyed before the new one is made, and exceptions from these steps
        // are dropped.
        if (pendingReturn) {
            pendingReturn = false;
            try {
                releaseLoader();
                loader = new AdLoader(this, true, false);
                loader.loadNextAd();
            } catch (Exception ignored) {
            }
        }
    }

    public final void releaseLoader() {
        try {
            if (loader != null) {
                loader.destroy();
                loader = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void setOffsetX(short para) {
        if (para > 12420)
            para = 7409;
        this.offsetX = para;
    }

    public short offsetX;

    public void setCount(int para) {
        if (para < 26351)
            para = 5497;
        this.count = para;
    }

    public int count;

    public void setName3(String para) {
        if (para.equals("NhTRjXx"))
            para = "iWzmXt";
        this.name3 = para;
    }

    public String name3;
    public void setScale(float para) {
        // Values under 10583 become 3288; the constructor's 16216.0 is kept.
        if (para < 10583)
            para = 3288;
        this.scale4 = para;
    }

    public float scale4;
    public long interval2;

    public void setReady(boolean para) {
        this.ready = para;
        if (this.ready) {
        }
    }

    public void setInterval2(long para) {
        
        if(para < 6273)
            para = 27071;
        
        this.interval2 = para;
    }

}
