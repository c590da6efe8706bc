/*
 * Forwards each frame update from a ValueAnimator to the held target by calling its invoke method,
 * ignoring the animator's current values.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;

    public AnimationUpdateAdapter(AnimationTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        target.invoke();
    }
}
