/*
 * Adapts Glide's bitmap pool to the app's BitmapPool interface by passing every call straight
 * through; clear maps to clearMemory.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** The app's {@link BitmapPool} over Glide's shared pool. */
public class GlideBitmapPool implements BitmapPool {
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool;

    public GlideBitmapPool(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        this.pool = pool;
    }

    @NonNull
    @Override
    public Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config) {
        // getDirty may hand back a reused bitmap that still holds old pixels, so callers have to
        // draw over all of it; get returns a cleared bitmap.
        return pool.getDirty(width, height, config);
    }

    @NonNull
    @Override
    public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        pool.put(bitmap);
    }

    @Override
    public void clear() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
