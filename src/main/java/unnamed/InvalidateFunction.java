/*
 * Zero-argument function object that, when invoked, calls postInvalidate on the view
 * AnimatedView.getTargetView returns for the stored view, then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class InvalidateFunction extends AbstractLambda implements AnimationTarget {
    @Override
    public Object invoke() {
        AnimatedView.getTargetView(view).postInvalidate();
        return Unit.INSTANCE;
    }

    public final AnimatedView view;

    public InvalidateFunction(AnimatedView view) {
        super(0);
        this.view = view;
    }
}
