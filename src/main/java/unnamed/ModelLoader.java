/*
 * Declares the loader contract. A loader says whether it handles a model, and for a model, size
 * and options it builds a LoadData that pairs a source key with the fetcher that reads the data.
 * Factories build loaders, and the registry looks them up by model and data class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

/** Turns a model (a uri, an url, ...) into the fetcher that loads its data. */
public interface ModelLoader<Model, Data> {
    /** Null when this loader cannot load the model at this size. */
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);

    /** The key that names the data, and the fetcher that loads it. */
    class LoadData<Data> {
        public final Object sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Object sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
