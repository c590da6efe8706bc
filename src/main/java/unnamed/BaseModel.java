/*
 * Subclasses react to evictions by overriding bind, without changing the cache logic.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.LruCache;

/** A least-recently-used cache of at most {@code size} entries that hands each dropped entry to bind. */
public class BaseModel<K, V> extends LruCache<K, V> {

    public BaseModel(long size) {
        super(size);
    }

    /**
     * The parent cache calls this for each entry it drops to stay within its size, and the call is
     * passed on to bind.
     */
    @Override
    protected void onItemEvicted(@NonNull K key, @Nullable V item) {
        bind(key, item);
    }

    /** Called for each entry the cache drops; does nothing here. */
    public void bind(@NonNull K key, @Nullable V holder) {
    }
}
