package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.ramotion.cardslider.CardSliderLayoutManager;

public class CenterSmoothScroller extends LinearSmoothScroller {
    public final CardSliderLayoutManager manager;

    // Distance that brings the target card into the active card slot.
    @Override
    public int calculateDxToMakeVisible(View child, int snapPreference) {
        int i = this.manager.getDecoratedLeft(child);
        if (i > this.manager.activeCardLeft)
            return this.manager.activeCardLeft - i;
        View view = manager.getNearestCard();
        int delta = 0;
        int index = 0;
        if (view != null) {
            index = manager.getPosition(view);
            if (index != getTargetPosition()) {
                int left = manager.getDecoratedLeft(view);
                // Only a view whose left edge lies in the range from activeCardLeft up to but not
                // including activeCardRight adds an offset.
                if (left >= manager.activeCardLeft && left < manager.activeCardRight) {
                    delta = manager.activeCardRight - left;
                }
            }
        }

        int w = manager.cardWidth;
        // Example: index 5 and target 2 give max(0, 2) = 2 card widths. A target at index - 1 or
        // later adds nothing.
        int target = Math.max(0, index - getTargetPosition() - 1);
        return delta + target*w;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // LinearSmoothScroller reads this as milliseconds per pixel, so the speed stays fixed at
        // any screen density.
        return 0.5F;
    }

    public CenterSmoothScroller(CardSliderLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }
}
