/*
 * Static Android helpers that share one process-wide context, set through setContext; every helper
 * except shareFile reads it, so it must be set before they are called. shareFile and scanMediaFile
 * catch their exceptions and print the stack trace instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.seltatro.vtpmaxcamera.R;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidUtils {
    /**
     * A null value makes getResString, dpToPx, the screen-size methods and parseAppUri throw
     * NullPointerException.
     */
    public static Context appContext;

    /**
     * Created when the class is first loaded and capped at ten threads.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(10);
    public static int pendingCount = 0;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static String getResString(int resId) {
        return appContext.getString(resId);
    }

    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int getScreenWidth() {
        WindowManager wmService = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wmService.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wmService = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = wmService.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static void scanMediaFile(String filePath) {
        try {
            MediaScannerConnection.scanFile(appContext, new String[]{filePath}, null, new ScanCompletedListener());
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    //由于Android版本高，分享照片到其它界面，需要正确设置URI返回值
    public static final void shareFile(Context context, File file) {
        // The FileProvider authority is the package name plus a resource suffix and must match a
        // provider declared with that same authority, or getUriForFile throws and the share is
        // dropped after the stack trace prints.
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(getResString(R.string.image_format));
            final Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){//android7.0
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                uri = FileProvider.getUriForFile(context, context.getPackageName() + getResString(R.string.file_provider_end), file);
            } else { //android7.0以下
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(intent);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public static final Uri parseAppUri(String uri) {
        // Null or empty input returns null; otherwise the resource prefix is joined as plain text
        // before parsing.
        if (TextUtils.isEmpty(uri))
            return null;
        return Uri.parse(getResString(R.string.activity_data) + uri);
    }
}
