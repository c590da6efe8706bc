/*
 * Shows a loaded resource, placeholder or error drawable in an ImageView, and runs the resource's
 * animation when it is Animatable. onLoadStarted, onLoadFailed and onLoadCleared each reset the
 * resource and animatable to null before showing their drawable. onResourceReady hands the
 * resource to the subclass's setResource and then starts any animation. onStart and onStop resume
 * and pause that animation. The attach-state listener is added on load start and removed on clear,
 * and a flag tracks whether it is currently registered.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base target that shows resources in an {@link ImageView} and starts or stops
 * them when they are {@link Animatable}.
 *
 * @param <Z> The type of the resource that will be displayed in the view.
 */
public abstract class ImageViewAnimatableTarget<Z> extends BaseViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    /**
     * Written only by updateAnimatable in this class; it stays null whenever the current resource
     * is not Animatable.
     */
    @Nullable
    public Animatable animatable;

    @SuppressWarnings("WeakerAccess")
    public ImageViewAnimatableTarget(ImageView view) {
        super(view);
    }


    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        View.OnAttachStateChangeListener listener = attachStateListener;
        // The flag stops a repeated load start from registering the same listener twice.
        if (listener != null && !isAttachStateListenerAdded) {
            view.addOnAttachStateChangeListener(listener);
            isAttachStateListenerAdded = true;
        }
        setResource(null);
        updateAnimatable(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        setResource(null);
        updateAnimatable(null);
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        sizeDeterminer.clearCallbacksAndListener();
        // When isClearedByUs is set, the listener stays registered.
        if (!isClearedByUs) {
            View.OnAttachStateChangeListener listener = attachStateListener;
            if (listener != null && isAttachStateListenerAdded) {
                view.removeOnAttachStateChangeListener(listener);
                isAttachStateListenerAdded = false;
            }
        }
        // Stops a running animation before updateAnimatable drops the reference.
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        updateAnimatable(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource,
                                @Nullable Transition<? super Z> animation) {
        if (animation != null) {
            // Only checks the transition's type
            BasicTransition<? super Z> checked = (BasicTransition) animation;
        }
        // setResource runs first so that the view holds the resource before its animation is
        // started.
        setResource(resource);
        updateAnimatable(resource);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * Any non-Animatable resource, including null, clears the field, after which onStart and
     * onStop do nothing.
     */
    public final void updateAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void setResource(@Nullable Z resource);

}
