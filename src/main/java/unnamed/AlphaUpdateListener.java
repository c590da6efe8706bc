/*
 * Applies each animated value as the image alpha of the given blur image view.
 */
package unnamed;

import android.animation.ValueAnimator;

import razerdp.blur.BlurImageView;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BlurImageView imageView;

    public AlphaUpdateListener(BlurImageView imageView) {
        this.imageView = imageView;
    }

    @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs Integer animated values, as from ValueAnimator.ofInt.
        imageView.setImageAlpha((int) valueAnimator.getAnimatedValue());
    }

}
