/*
 * Cache policy that never caches source data or uses the memory cache, decodes only, and caches
 * results except those already from resource disk or memory cache.
 */
package unnamed;

public class ResourceCacheStrategy extends CacheStrategy {

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return false;
    }

    @Override
    public boolean isCacheable(boolean flag, DataSource dataSource, CacheSourceMode mode) {
        // flag and mode are ignored; only the data source decides.
        return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
    }

    @Override
    public boolean isMemoryCacheable() {
        return false;
    }

    @Override
    public boolean isDecodeOnly() {
        return true;
    }
}
