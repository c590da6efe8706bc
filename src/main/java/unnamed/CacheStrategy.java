/*
 * Describes a caching policy in this project's own terms and adapts it to Glide through a
 * DiskCacheStrategy that each instance gets, whose methods call the abstract ones. Glide's enums
 * are translated by constant name, so DataSource and CacheSourceMode must declare every name Glide
 * can pass. DEFAULT is one concrete policy; a new policy only fills in the four abstract methods.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Which data and decoded output a load may write to the disk cache, and whether it may use the
 * memory cache. Glide sees it through {@link #diskCacheStrategy}.
 */
public abstract class CacheStrategy {

    /** Caches remote data, and local data after it was transformed; uses the memory cache. */
    public static final CacheStrategy DEFAULT = new CacheStrategy() {
        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean flag, DataSource dataSource, CacheSourceMode mode) {
            // For example, LOCAL with TRANSFORMED gives true and LOCAL with SOURCE gives false;
            // DATA_DISK_CACHE gives true only when flag is also true.
            return ((flag && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL)
                    && mode == CacheSourceMode.TRANSFORMED;
        }

        @Override
        public boolean isMemoryCacheable() {
            return true;
        }

        @Override
        public boolean isDecodeOnly() {
            return false;
        }
    };

    public static final CacheStrategy FOR_PICKED_PHOTO = new ResourceCacheStrategy();

    public abstract boolean isDataCacheable(DataSource dataSource);

    /** flag: the data came under an alternate cache key. */
    public abstract boolean isCacheable(boolean flag, DataSource dataSource, CacheSourceMode mode);

    public abstract boolean isMemoryCacheable();

    /** Only decoded output is read back from the disk cache, never the raw data. */
    public abstract boolean isDecodeOnly();

    /**
     * An instance field, so each strategy gets its own adapter, tied to its overrides through
     * CacheStrategy.this.
     */
    public final DiskCacheStrategy diskCacheStrategy = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(com.bumptech.glide.load.DataSource dataSource) {
            // valueOf throws IllegalArgumentException when no constant of the same name exists.
            return CacheStrategy.this.isDataCacheable(DataSource.valueOf(dataSource.name()));
        }

        @Override
        public boolean isResourceCacheable(boolean isFromAlternateCacheKey,
                                           com.bumptech.glide.load.DataSource dataSource, EncodeStrategy encodeStrategy) {
            return isCacheable(isFromAlternateCacheKey, DataSource.valueOf(dataSource.name()),
                    CacheSourceMode.valueOf(encodeStrategy.name()));
        }

        @Override
        public boolean decodeCachedResource() {
            // Decoded output in the disk cache is always read back; only reading raw data depends
            // on isDecodeOnly.
            return true;
        }

        @Override
        public boolean decodeCachedData() {
            return !isDecodeOnly();
        }
    };
}
