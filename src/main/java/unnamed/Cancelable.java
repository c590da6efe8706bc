package unnamed;

import androidx.annotation.Nullable;

/**
 * An interface for requests that can be cancelled.
 */
public interface Cancelable {

    /**
     * Attempts to cancel the current request.
     */
    void cancel();

    /**
     * Returns {@code true} if the request has been cancelled.
     */
    boolean isCancelled();
    /**
     * An interface for listening to {@link ImageRequest} state changes.
     */
    public interface RequestListener {

        /**
         * Notifies the receiver when a resource has been loaded successfully.
         */
        void onResourceReady(ImageRequest request, @Nullable Object transformation, DataFetcher<?> dataFetcher, DataSource dataSource, ImageRequest targetRequest);

        /**
         * Notifies the receiver when the resource can't be loaded.
         */
        void onFailed(ImageRequest failRequest, Exception ex, DataFetcher<?> dataFetcher, DataSource dataSource);

        /**
         * Notifies the receiver when the request has been cleared.
         */
        void onCleared();
    }
}
