/*
 * Provides fetchers that read a content uri as a stream. create puts the uri and the
 * FetcherContext's ContentResolver into a StreamFetcher. The fetcher opens the stream in loadData
 * and hands it to the callback, or reports a FileNotFoundException as a failed load, and cleanup
 * later closes that same stream. The stream field is the only state shared between the two, so
 * cleanup has nothing to close until loadData has opened a stream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Builds the fetchers that read a content uri through the content resolver. */
public final class DataFetcherFactory {

    public static DataFetcher<InputStream> create(Context context, Uri uri, FetcherContext fetcherContext) {
        return new StreamFetcher(uri, fetcherContext.contentResolver);
    }

    /** What a fetcher needs to reach the content. */
    public static class FetcherContext {
        public final ContentResolver contentResolver;

        public FetcherContext(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }
    }

    /** Opens the uri's stream, and closes it on cleanup. */
    public static class StreamFetcher implements DataFetcher<InputStream> {
        public final Uri uri;
        public final ContentResolver contentResolver;
        public InputStream stream;

        public StreamFetcher(Uri uri, ContentResolver contentResolver) {
            this.uri = uri;
            this.contentResolver = contentResolver;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                stream = contentResolver.openInputStream(uri);
            } catch (FileNotFoundException e) {
                // The return skips onDataReady, so each load reports exactly one outcome to the
                // callback.
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(stream);
        }

        @Override
        public void cleanup() {
            // Null means loadData was never called or failed before a stream was assigned.
            if (stream == null) {
                return;
            }
            try {
                stream.close();
            } catch (IOException ignored) {
                // Closing failed; nothing is left to release.
            }
        }

        @Override
        public void cancel() {
            // Opening the stream cannot be stopped.
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL because the data is read on the device through the content resolver rather
            // than over a network.
            return DataSource.LOCAL;
        }
    }
}
