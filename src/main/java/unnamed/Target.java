/*
 * Callbacks for one destination of a load. It receives the placeholder when loading starts, then
 * either the resource with an optional transition or an error drawable. It receives a placeholder
 * again when cleared, stores its current request, and hears the owner's start, stop and destroy.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Where a load puts its placeholder, its result or its error, following the owner's lifecycle. */
public interface Target<R> {
    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /** The old resource is gone; the placeholder, if any, takes its place. */
    void onLoadCleared(@Nullable Drawable placeholder);

    void setRequest(@Nullable ImageRequest request);

    @Nullable
    ImageRequest getRequest();

    void onStart();

    void onStop();

    void onDestroy();
}
