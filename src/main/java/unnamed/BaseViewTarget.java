/*
 * Gives view-backed targets the view they draw into, plus the state that lets them follow attach
 * changes: the listener, whether it is already on the view, and whether a clear came from the
 * target itself.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A target that shows its loads in a view. */
public abstract class BaseViewTarget<T extends View, Z> extends BaseTarget<Z> {
    @NonNull
    public final T view;
    public final SizeDeterminer sizeDeterminer = new SizeDeterminer();
    /** Set by subclasses that follow the view's attach state; added to the view once. */
    @Nullable
    public View.OnAttachStateChangeListener attachStateListener;
    public boolean isAttachStateListenerAdded;
    /** True while the target clears itself, so the attach listener stays in place. */
    public boolean isClearedByUs;

    public BaseViewTarget(@NonNull T view) {
        this.view = view;
    }

    /** Waits for the view's size on behalf of the load. */
    public static final class SizeDeterminer {
        /**
         * Can be called whether or not a size was ever requested; here it does nothing.
         */
        public void clearCallbacksAndListener() {
            // No size is asked for yet, so there are no callbacks or listener to drop.
        }
    }
}
