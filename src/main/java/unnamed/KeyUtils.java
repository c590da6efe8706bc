/*
 * Holds the Encoder callback, whose implementations write a byte prefix and a value into a shared
 * MessageDigest to build a cache key.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** Helpers for cache keys. */
public final class KeyUtils {

    /** Writes a keyed value into a cache key's digest. */
    public interface Encoder<T> {
        void updateDigest(@NonNull byte[] prefix, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
