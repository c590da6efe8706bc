/*
 * Adapts a Bitmap transformation to drawable resources. The wrapped transformation runs on the
 * drawable's first frame, and the result is stored in the drawable's frame cache, keyed by that
 * transformation. Equality, hash code and cache digest all delegate to the wrapped transformation,
 * so wrappers around equal transformations count as the same cache key.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Applies a Bitmap transformation to the first frame of a {@link DrawableResource}.
 */
public class DrawableTransformWrapper implements ResourceTransformation<DrawableResource> {
    public final ResourceTransformation<Bitmap> wrapped;

    public DrawableTransformWrapper(ResourceTransformation<Bitmap> wrapped) {
        BitmapUtils.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<DrawableResource> transform(@NonNull Context context, @NonNull Resource<DrawableResource> resource,
                                                int outWidth, int outHeight) {
        DrawableResource drawable = resource.get();
        BitmapPool bitmapPool = ImageLoader.get(context).bitmapPool;
        BitmapRecycler firstFrameRecycler = new BitmapRecycler(drawable.getFirstFrame(), bitmapPool);

        Resource<Bitmap> transformed = wrapped.transform(context,
                firstFrameRecycler, outWidth, outHeight);


        // recycle() is called only when the transformation returned a different resource; if it
        // handed back the same wrapper, its bitmap is still needed below.
        if (!firstFrameRecycler.equals(transformed)) {
            firstFrameRecycler.recycle();
        }
        Bitmap firstFrame = transformed.get();
        drawable.state.frameCache.put(wrapped, firstFrame);
        // The incoming resource is returned unchanged; callers reach the transformed frame only
        // through the frame cache.
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        wrapped.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformWrapper) {
            DrawableTransformWrapper other = (DrawableTransformWrapper) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
