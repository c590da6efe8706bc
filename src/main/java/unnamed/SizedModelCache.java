/*
 * Caches values by model plus width and height, reusing key objects from a shared pool instead of
 * allocating one per lookup. get borrows a pooled key, looks it up and returns the key to the
 * pool. put leaves its key inside the cache, so that key is never recycled.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class SizedModelCache<A, B> {
  public final BaseModel<PooledKey<A>, B> cache;

  public SizedModelCache(long size) {
    cache = new PooledKeyModel(this, size);
  }

  public void put(A model, int width, int height, B value) {
    PooledKey<A> key = PooledKey.obtain(model, width, height);
    cache.put(key, value);
  }

  @Nullable
  public B get(A model, int width, int height) {
    PooledKey<A> key = PooledKey.obtain(model, width, height);
    B result = cache.get(key);
    key.recycle();
    return result;
  }

  @VisibleForTesting
  static final class PooledKey<A> {
    public static final Queue<PooledKey<?>> POOL = Util.createQueue(0);

    public int width;
    public int height;
    public A model;

    public static <A> PooledKey<A> obtain(A model, int width, int height) {
      PooledKey<A> key;
      synchronized (POOL) {
        key = (PooledKey<A>) POOL.poll();
      }

      if (key == null) {
        key = new PooledKey<A>();
      }
      key.model = model;
      key.width = width;
      key.height = height;
      return key;
    }

    public PooledKey() {
      // Do nothing.
    }

    public void recycle() {
      synchronized (POOL) {
        POOL.offer(this);
      }
    }

    @Override
    public boolean equals(Object o) {
      boolean isEqual = false;
      if (o instanceof PooledKey) {
        PooledKey<?> other = (PooledKey<?>) o;
        // model must be non-null here and in hashCode, or both throw NullPointerException.
        isEqual = width == other.width && height == other.height && model.equals(other.model);
      }
      return isEqual;
    }

    @Override
    public int hashCode() {
      // Example: height 2, width 3 and model hash h give (2 * 31 + 3) * 31 + h, which is 2015 + h.
      int result = height;
      result = 31 * result + width;
      result = 31 * result + model.hashCode();
      return result;
    }
  }
}
