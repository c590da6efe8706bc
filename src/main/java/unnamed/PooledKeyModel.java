/*
 * Model whose bind recycles the given key, which must be a SizedModelCache.PooledKey; the holder
 * is ignored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PooledKeyModel extends BaseModel {
    @Override
    public void bind(@NonNull Object key, @Nullable Object holder) {
        ((SizedModelCache.PooledKey)key).recycle();
    }

    public PooledKeyModel(SizedModelCache cache, long size) {
        super(size);
    }
}
