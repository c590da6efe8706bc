/*
 * Fetches asset data in one step: loadData opens the asset at once through the subclass's
 * openDescriptor and reports either the data or the IOException, and cleanup later closes it
 * through closeDescriptor. Subclasses choose only the data type and how it is opened and closed.
 * The opened data sits in the data field between those two calls, and the source is always
 * reported as LOCAL.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import java.io.IOException;

/** Opens an asset of the app's assets folder, and closes it on cleanup. */
public abstract class AssetFetcherBase<T> implements DataFetcher<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    /**
     * Null until an open succeeds, so cleanup closes nothing when loading failed or never ran.
     */
    public T data;

    public AssetFetcherBase(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    public abstract T openDescriptor(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void closeDescriptor(T data) throws IOException;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = openDescriptor(assetManager, assetPath);
        } catch (IOException e) {
            // The failure goes to the callback in place of the data, and the return stops
            // onDataReady from being called as well.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            closeDescriptor(data);
        } catch (IOException ignored) {
            // Closing failed; nothing is left to release.
        }
    }

    @Override
    public void cancel() {
        // Opening an asset is quick and cannot be stopped.
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
