/*
 * Wraps a pooled bitmap so the loader can size it and release it. recycle returns the bitmap to
 * bitmapPool and does not free it, so the pool decides what happens to it next.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/** A bitmap held as a resource; recycling it hands the bitmap back to the pool. */
public class BitmapRecycler implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapRecycler(@NonNull Bitmap bitmap, @NonNull BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        // The allocation can be larger than width x height x bytes per pixel when the bitmap was
        // reused at a smaller size.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        bitmapPool.put(bitmap);
    }
}
