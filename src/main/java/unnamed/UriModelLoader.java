/*
 * Glide model loader for MediaStore image Uris. handles accepts MediaStore Uris that are not video
 * Uris, and buildLoadData returns load data only for thumbnail-sized requests, otherwise null.
 * Factory builds a fresh loader from its stored context on each call.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class UriModelLoader implements ModelLoader {
    public final Context context;

    @Override
    public LoadData buildLoadData(@NonNull Object obj, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) obj;
        Context context = this.context;
        // Requests whose width and height fail isThumbnailSize fall through to null.
        if(BitmapUtils.isThumbnailSize(width, height)) {
            // The first LoadData argument is the source key; the fetcher reads through the
            // application context's ContentResolver.
            return new LoadData<>(new UriFetcher(uri), DataFetcherFactory.create(context, uri, new DataFetcherFactory.FetcherContext(context.getContentResolver())));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Object obj) {
        Uri uri = (Uri) obj;
        boolean result = BitmapUtils.isMediaStoreUri(uri) &&
                !BitmapUtils.isMediaStoreVideoUri(uri);
        return result;
    }

    public UriModelLoader(Context context) {
        // Keeps the application context rather than the one passed, so the loader does not hold an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            // Stores the context as given; each built loader switches to the application context.
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
            // A new loader is created on every build call, and registry is not used.
            return new UriModelLoader(this.context);
        }
    }
}
