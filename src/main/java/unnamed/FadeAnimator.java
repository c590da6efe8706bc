/*
 * Builds a one-element animator array that fades a view's alpha from startAlpha, which is 0, to
 * fully opaque. The animator is returned unstarted.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 渐变动画
 */
public class FadeAnimator {

    public final float startAlpha=0.0f;

    /**
     * 创建渐变动画
     *
     * @param targetView view
     */
    public Animator[] createAlphaAnimator(View targetView) {
        // 透明度渐变动画
        return new Animator[]{
                ObjectAnimator.ofFloat(targetView, "alpha", startAlpha, 1f),
        };
    }

}
