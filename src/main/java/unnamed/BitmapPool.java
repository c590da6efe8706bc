package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Interface for {@link Bitmap} pools.
 */
public interface BitmapPool {
    /**
     * Returns a non-null {@link Bitmap} of the given width, height, and configuration.
     *
     * @param width the width of the desired {@link Bitmap}.
     * @param height the height of the desired {@link Bitmap}.
     * @param config the {@link Bitmap.Config} of the desired {@link Bitmap}.
     * @return a non-null {@link Bitmap} of the given width, height, and configuration.
     */
    @NonNull
    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    /**
     * Returns a non-null {@link Bitmap} of the given width, height, and configuration.
     *
     * @param width the width of the desired {@link Bitmap}.
     * @param height the height of the desired {@link Bitmap}.
     * @param config the {@link Bitmap.Config} of the desired {@link Bitmap}.
     * @return a non-null {@link Bitmap} of the given width, height, and configuration.
     */
    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    /**
     * Add a {@link Bitmap} to the pool.
     *
     * @param bitmap a {@link Bitmap} to add to this pool.
     */
    void put(Bitmap bitmap);

    /**
     * Clean up the pool.
     */
    void clear();

    /**
     * Trim {@link Bitmap Bitmaps} from the pool.
     *
     * @param level the memory pressure level to respond with.
     */
    void trimMemory(int level);
}
