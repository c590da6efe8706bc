/*
 * Creates one shared instance on the first request; its bitmaps stay null until some caller
 * assigns them.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Holds the overlay handle and edge bitmaps, shared by every OverlayState.
 */
public class BitmapCache {

    public static BitmapCache instance;

    public Bitmap handleBitmap;
    public Bitmap edgeBitmap;

    /**
     * Synchronized, so first calls from two threads still produce a single instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
}
