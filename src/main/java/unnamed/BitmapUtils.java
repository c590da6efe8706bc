/*
 * Static, stateless helpers used across the screens. The permission helpers work as a pair:
 * requestPermissions either asks the system directly or first shows a ConfirmDialogFragment that
 * carries every argument, and handlePermissionResult later splits the outcome for every
 * PermissionCallback among the receivers. The bitmap helpers decide whether the source gets
 * recycled. After passing a source to scaleBitmap, or to cropRegion with recycleSource true,
 * callers must not use it again unless the same bitmap came back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers: runtime permissions, bitmap crop/scale/save/recycle, touch geometry and
 * argument checks.
 */
public class BitmapUtils {

    /**
     * Stops at the first permission that is not granted; an empty list counts as all granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; the answer comes back through onRequestPermissionsResult. Where one
     * was refused before, the rationale is shown first and its buttons ask or deny.
     */
    public static void requestPermissions(AppCompatActivity activity, String rationale, int requestCode, String... perms) {
        PermissionRequester<AppCompatActivity> requester = new ActivityPermissionRequester(activity);
        // The first permission that needs a rationale opens the dialog, but the dialog gets the
        // full perms array, and the method returns without asking for anything.
        for (String perm : perms) {
            if (requester.shouldShowRationale(perm)) {
                Bundle args = new Bundle();
                args.putString(DialogConfig.KEY_POSITIVE_BUTTON, activity.getString(android.R.string.ok));
                args.putString(DialogConfig.KEY_NEGATIVE_BUTTON, activity.getString(android.R.string.cancel));
                args.putString(DialogConfig.KEY_MESSAGE, rationale);
                args.putInt(DialogConfig.KEY_REQUEST_CODE, requestCode);
                args.putStringArray(DialogConfig.KEY_PERMISSIONS, perms);
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                dialog.setArguments(args);
                dialog.show(requester.getFragmentManager(), "rationale");
                return;
            }
        }
        // Reached only when no permission needs a rationale, so the system prompt is shown
        // directly.
        requester.requestPermissions(requestCode, perms);
    }

    /** A denied permission whose rationale is no longer offered was denied with "don't ask again". */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // Returns true on the first match; an empty list gives false.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /** Splits the result into granted and denied lists and hands each non-empty one to every PermissionCallback. */
    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object[] receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be at least as long as permissions, and entries pair by index. For
        // example, permissions [A, B] with results [GRANTED, DENIED] give granted [A] and denied
        // [B]. Each callback then gets onPermissionsGranted(code, [A]) and then
        // onPermissionsDenied(code, [B]).
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that are not a PermissionCallback, null among them, are skipped, so the array
        // can hold any objects.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** Scales to width x height pixels; the source is recycled when a new bitmap was made. */
    public static Bitmap scaleBitmap(Bitmap source, float width, float height) {
        // createScaledBitmap can return the source itself when the size already matches, which is
        // why the source is recycled only when a different bitmap came back. Sizes are truncated,
        // so 99.9 becomes 99.
        Bitmap scaled = Bitmap.createScaledBitmap(source, (int) width, (int) height, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    public static void recycle(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Nulls and already recycled bitmaps are skipped, so the same bitmap can be passed
            // twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /** The width x height region whose top-left corner is (x, y). */
    public static Bitmap crop(Bitmap source, float width, float height, float x, float y) {
        // Coordinates are truncated to ints; the region must lie inside the source, or
        // createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(source, (int) x, (int) y, (int) width, (int) height);
    }

    public static Bitmap cropRegion(Bitmap source, float width, float height, float x, float y, boolean recycleSource) {
        Bitmap region = crop(source, width, height, x, y);
        // createBitmap can return the source itself when the region covers an entire immutable
        // bitmap, and recycling it then would destroy the result.
        if (recycleSource && region != source) {
            source.recycle();
        }
        return region;
    }

    /** Writes the bitmap as PNG, keeping its transparency. */
    public static boolean save(File file, Bitmap bitmap) {
        // Missing parent folders are created first; a file with no parent path skips this step.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality 100 is ignored for PNG, which is lossless. The return value is
            // compress's own success flag, and try-with-resources closes the stream in every case.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Direction in degrees of the line from (x1, y1) to (x2, y2), clockwise on screen. */
    public static float getAngle(float x1, float y1, float x2, float y2) {
        // atan2 gives (-180, 180]; because screen y grows downward, (0, 0) to (0, 10) gives 90,
        // pointing down.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        // For example, (0, 0) to (3, 4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Clockwise turn in degrees [0, 360) of the line from (x1, y1) to (x2, y2) away from straight up. */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        // The arguments are swapped and y is inverted so that up is 0. (0, 10) to (0, 0) gives 0,
        // and (0, 10) to (10, 10) gives 90. (0, 0) to (-10, 0) gives -90, which is shifted to 270.
        float degrees = (float) Math.toDegrees(Math.atan2(x2 - x1, y1 - y2));
        return degrees < 0 ? degrees + 360 : degrees;
    }

    public static boolean contains(Path path, int x, int y) {
        RectF bounds = new RectF();
        // Exact bounds are rounded outward to whole pixels so the clip covers the whole path;
        // setPath keeps only the part of the path inside the clip.
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        // Tests the pixel at (x, y) against the filled area of the path.
        return region.contains(x, y);
    }

    public static Drawable getDrawable(View view, int resId) {
        // Uses the view's context, so the drawable is resolved with that context's theme.
        return ContextCompat.getDrawable(view.getContext(), resId);
    }

    public static long checkArgumentInRange(long value, long lower, long upper, String name) {
        // Both bounds are inclusive. For example, value 11 with [0, 10] and name x throws "x is
        // out of range of [0, 10] (too high)". A value in range is returned unchanged.
        if (value < lower || value > upper) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "] (too "
                    + (value < lower ? "low" : "high") + ")");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        // Returns the value so the check can wrap an assignment.
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // Null gives false; any content URI whose authority is exactly media matches.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isMediaStoreVideoUri(Uri uri) {
        // True when any path segment equals video, as in external/video/media/5; a segment such as
        // videos does not match.
        return isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    /** Small enough for the media store's own thumbnails (512 x 384). */
    public static boolean isThumbnailSize(int width, int height) {
        // Zero or negative sizes give false. Width and height are checked separately, so 384 x 512
        // is false: its height of 512 is over 384.
        return width > 0 && height > 0 && width <= 512 && height <= 384;
    }
}
