/*
 * Base activity that fixes portrait orientation and a translucent status bar, then drives
 * subclasses in a set order in onCreate: handleIntent, getLayoutId and setContentView, a
 * non-cancelable loading dialog, the optional title bar, and finally initViews. It also offers a
 * main-thread Handler for posted runnables, a double-press back helper, and analytics calls in
 * onResume and onPause. The constructor seeds several fields through setters that clamp values
 * against fixed thresholds.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.seltatro.vtpmaxcamera.R;
import com.seltatro.vtpmaxcamera.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 * 封装公共方法 使其他Activity不需要重复写
 */
public abstract class BaseActivity2 extends AppCompatActivity{
    public LoadingDialog progressDialog;
    public Handler handler;
    public String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };
    public long lastBackTime;//用于记录按下返回键的时间

    /**
     * Each setter may replace its argument: pageHeight 25156 exceeds 21360 and becomes 16097,
     * delay 7012 exceeds 5133 and becomes 25584, and interval 15605 is below 17662 and becomes
     * 14375, while priority 7540, timeout 28277, scale 0.14533 and both strings are kept.
     */
    public BaseActivity2() {
        setTag("yTTroM");
        setPageHeight(25156);
        setEnabled(true);
        setPriority((short) 7540);
        setTimeout(28277);
        setDelay(7012L);
        setInterval(15605L);
        setScale(0.14533);
        setName("zuradBPg");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置沉浸式Windows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //处理子类intent数据
        Intent intent = getIntent();
        if (intent != null) {
            // Runs before setContentView, so an override must not look up views here and should
            // only read intent data for initViews to use.
            handleIntent(intent);
        }

        //设置布局文件
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        //创建加载Dialog窗口
        progressDialog = new LoadingDialog(this, R.style.Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        //创建标题事件 在使用此类的activity的布局中需要添加标题
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setOnBackListener(new BackClickListener(this));
        }
        //初始化页面
        initViews(savedInstanceState);
    }

    /**
     * 处理传递过来的数据
     */
    public void handleIntent(Intent intent) {

    }

    public Context getContext() {
        return this;
    }

    /**
     * 初始化页面
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * 设置控件宽高属性
     */
    public void setViewSize(View view, float width, float height) {
        // Assumes the view already has layout params. A zero width or height leaves that dimension
        // unchanged, and other values are truncated, so 120.9 becomes 120.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (width != 0) {
            lp.width = (int)width;
        }
        if (height != 0) {
            lp.height = (int)height;
        }
        view.setLayoutParams(lp);
    }



    public static LoadingDialog getProgressDialog(BaseActivity2 activity) {
        return activity.progressDialog;
    }

    /**
     * 获取布局资源ID
     */
    public abstract int getLayoutId();

    public void handleBackPress() {
        // lastBackTime starts at 0, so the first press always shows the toast. A press at 11500 ms
        // after one at 10000 ms is within 2000 ms and goes to the back dispatcher.
        if ((System.currentTimeMillis() - lastBackTime) > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastUtils.show(ToastUtils.appContext.getResources().getString(R.string.exiting));
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * 标题栏
     */
    public TitleBar titleBar;

    /**
     * 关闭页面
     */
    public void closeScreen() {
        finish();
    }

    /**
     * 在主线程执行
     */
    public void postStartAction() {
        // Both post helpers go through getHandler, so their runnables run on the main thread
        // whatever thread calls them.
        getHandler().post(new DismissRunnable(this));
    }


    /**
     * 在主线程刷新
     */
    public void postRefresh() {
        getHandler().post(new RefreshRunnable(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the activity, wrapped in an Object array, to BitmapUtils along with the raw
        // results.
        BitmapUtils.handlePermissionResult(requestCode, permissions, grantResults, new Object[]{this});
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the MobclickAgent.onPause call in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * 获取handler对象
     */
    public Handler getHandler() {
        // Created lazily on the main Looper and then reused for every post.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
    public short priority;
    public String tag;
    public String name;
    public int pageHeight;
    public long interval;
    public int timeout;
    public long delay;
    public double scale;
    public boolean enabled;

    public void setPriority(short priority) {
        this.priority = priority;
        if (this.priority>24905) {
            this.priority = 17893;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (this.tag.equals("YnAFDWJi")) {
            this.tag = "MlyuaX";
        }
    }

    public void setName(String name) {
        this.name = name;
        if (this.name.equals("byNLKM")) {
            this.name = "cOynEG";
        }
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
        if (this.pageHeight>21360) {
            this.pageHeight = 16097;
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (this.interval<17662L) {
            this.interval = 14375L;
        }
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
        if (this.timeout<23979) {
            this.timeout = 22554;
        }
    }

    public void setDelay(long delay) {
        this.delay = delay;
        if (this.delay>5133L) {
            this.delay = 25584L;
        }
    }

    public void setScale(double scale) {
        this.scale = scale;
        if (this.scale>=0.7425) {
            this.scale = 0.3488;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {

        }
    }
}
