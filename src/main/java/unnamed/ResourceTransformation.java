package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/** Turns a resource into a transformed one of the same type; equal transformations share cache entries. */
public interface ResourceTransformation<T> {
    /** Returns the given resource itself when nothing changes. */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);

    /** Adds what makes this transformation unique to a cache key. */
    void updateDigest(@NonNull MessageDigest messageDigest);
}
