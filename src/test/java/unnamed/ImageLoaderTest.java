/*
 * Tests the ImageLoader wrapper over Glide, both into views and targets and through a submitted
 * future. Recorder keeps, in order, what Glide reports to a listener. That is the data source of
 * each success or the exception of a failure. Its methods are synchronized because Glide calls
 * them off the test thread. BitmapHolder keeps the delivered bitmap so a test can wait for it. The
 * cache test reads the Glide options behind the wrapper's cache strategy and compares where a
 * second load of the same file comes from.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ImageLoaderTest extends RobolectricTest {

    /** Records what Glide hands a listener: the data source of each load, or the failure. */
    static class Recorder<T> implements RequestListener<T> {
        final List<Object> events = new ArrayList<>();

        @Override
        public synchronized boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean first) {
            events.add(e);
            return false;
        }

        @Override
        public synchronized boolean onResourceReady(T resource, Object model, Target<T> target,
                                                    com.bumptech.glide.load.DataSource source, boolean first) {
            events.add(source);
            return false;
        }

        /**
         * Tests poll size() from their own thread, so it takes the same lock as the callbacks.
         */
        synchronized int size() {
            return events.size();
        }
    }

    /**
     * The clear callback does nothing, so the bitmap stays referenced after a clear.
     */
    static class BitmapHolder extends CustomTarget<Bitmap> {
        Bitmap bitmap;

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            bitmap = resource;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    @Test
    public void filePathLoadsIntoImageViewAtOverrideSize() throws Exception {
        File file = writeImage(new File(app().getCacheDir(), "a.jpg"), 200, 100, Color.RED);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        ImageLoader.with(activity).asBitmap().load(file.getPath())
                .apply(new RequestOptions().override(50, 25)).into(view);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(50, bitmap.getWidth());
        assertEquals(25, bitmap.getHeight());
        assertTrue(Color.red(bitmap.getPixel(25, 12)) > 240);
    }

    @Test
    public void assetUriReachesTargetAndSubmitListener() throws Exception {
        Uri uri = Uri.parse("file:///android_asset/empty_img_qwc_wlv.png");
        // The same asset URI is then sent through submit(), and the resulting bitmap width is
        // compared with the one delivered to the target.
        BitmapHolder target = ImageLoader.with(app()).asBitmap().load(uri).into(new BitmapHolder());
        waitFor(() -> target.bitmap != null);

        Recorder<Bitmap> listener = new Recorder<>();
        Future<Bitmap> future = ImageLoader.with(app()).asBitmap().load(uri).listener(listener).submit();
        // get() must wait off the main thread, as LoadPhotoTask does
        Bitmap bitmap = CompletableFuture.supplyAsync(() -> {
            try {
                return future.get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).get();
        assertEquals(target.bitmap.getWidth(), bitmap.getWidth());
        // Exactly one event means the listener was called once, for the success.
        assertEquals(1, listener.size());
    }

    @Test
    public void pickedPhotoIsNeverCachedRawOrInMemory() throws Exception {
        com.bumptech.glide.request.RequestOptions picked =
                new RequestOptions().diskCacheStrategy(CacheStrategy.FOR_PICKED_PHOTO).options;
        DiskCacheStrategy disk = picked.getDiskCacheStrategy();
        // The picked-photo strategy never keeps bitmaps in memory and never caches source data,
        // even from remote sources. It writes transformed resources only for local loads, not for
        // loads that are already served from the resource cache.
        assertFalse(picked.isMemoryCacheable());
        assertFalse(disk.isDataCacheable(com.bumptech.glide.load.DataSource.REMOTE));
        assertFalse(disk.decodeCachedData());
        assertTrue(disk.isResourceCacheable(false, com.bumptech.glide.load.DataSource.LOCAL,
                com.bumptech.glide.load.EncodeStrategy.TRANSFORMED));
        assertFalse(disk.isResourceCacheable(false, com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE,
                com.bumptech.glide.load.EncodeStrategy.TRANSFORMED));

        // a second load of the same photo comes from memory only under the default strategy
        String path = writeImage(new File(app().getCacheDir(), "b.jpg"), 64, 64, Color.BLUE).getPath();
        // Under the default strategy the second identical load is served from memory; under the
        // picked-photo strategy it must come from somewhere else.
        assertEquals(com.bumptech.glide.load.DataSource.MEMORY_CACHE, loadTwice(path, CacheStrategy.DEFAULT));
        assertFalse(com.bumptech.glide.load.DataSource.MEMORY_CACHE == loadTwice(path, CacheStrategy.FOR_PICKED_PHOTO));
    }

    /**
     * Loads the same path twice with the same size and waits for each callback in turn. It returns
     * the second event, which is a data source, or an exception if that load failed.
     */
    private Object loadTwice(String path, CacheStrategy strategy) {
        Recorder<Bitmap> listener = new Recorder<>();
        for (int i = 1; i <= 2; i++) {
            ImageLoader.with(app()).asBitmap().load(path).listener(listener)
                    .apply(new RequestOptions().diskCacheStrategy(strategy).override(32, 32)).into(new BitmapHolder());
            // Copied into an effectively final local so the lambda can capture the current pass.
            int n = i;
            waitFor(() -> listener.size() == n);
        }
        return listener.events.get(1);
    }

    @Test
    public void missingFileReachesFailurePath() {
        Recorder<Bitmap> listener = new Recorder<>();
        // A path with no file behind it must reach the listener's failure callback, not leave it
        // silent.
        ImageLoader.with(app()).asBitmap().load("/no/such/photo.jpg").listener(listener).into(new BitmapHolder());
        waitFor(() -> listener.size() == 1);
        assertTrue(listener.events.get(0) instanceof GlideException);
    }
}
