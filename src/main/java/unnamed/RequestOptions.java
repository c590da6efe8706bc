/*
 * Builds Glide request options through calls that reassign the held options and return this, so
 * calls can be chained.
 */
package unnamed;

/** Options of one load, kept as Glide's request options. */
public class RequestOptions {
    public com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

    public RequestOptions diskCacheStrategy(CacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy.diskCacheStrategy);
        // A cacheable strategy leaves the memory-cache setting as it was; only a non-cacheable one
        // forces skipping, and a later skipMemoryCache(false) would undo that.
        if (!strategy.isMemoryCacheable()) {
            options = options.skipMemoryCache(true);
        }
        return this;
    }

    public RequestOptions override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }
}
