package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.core.widget.ScrollerCompat;

import lecho.lib.hellocharts.model.Viewport;

public class ViewportScroller {
    public Viewport tempViewport = new Viewport();
    public Point tempPoint = new Point();
    public ScrollerCompat scroller;

    /**
     * Moves the origin only when an axis has room in the direction of its delta; a zero delta
     * counts as either direction.
     */
    public boolean handleScroll(ChartComputator chartComputator, float deltaX, float deltaY, ScrollResult scrollResult) {
        Viewport maxViewport = chartComputator.maxViewport;
        Viewport currentViewport = chartComputator.getVisibleViewport();
        Viewport viewport = chartComputator.currentViewport;
        Rect contentRect = chartComputator.contentRect;

        // Each flag is true when the current viewport has not reached the max viewport on that
        // side.
        boolean canScrollLeft = viewport.left > maxViewport.left;
        boolean canScrollRight = viewport.right < maxViewport.right;
        boolean canScrollBottom = viewport.top < maxViewport.top;
        boolean canScrollTop = viewport.bottom > maxViewport.bottom;

        // Check if we can scroll along each axis
        boolean scrolledX = (canScrollLeft && deltaX <= 0) || (canScrollRight && deltaX >= 0);
        boolean scrolledY = (canScrollBottom && deltaY <= 0) || (canScrollTop && deltaY >= 0);

        if (scrolledX || scrolledY) {
            chartComputator.computeScrollSurfaceSize(tempPoint);
            // Converts pixels to viewport units: width() of 100 over a 500 px content width with
            // deltaX 50 gives offsetX 10.
            float offsetX = currentViewport.width() * deltaX / contentRect.width();
            // deltaY is negated, so a positive deltaY lowers the origin's top value.
            float offsetY = currentViewport.height() * -deltaY / contentRect.height();
            chartComputator.setCurrentOrigin(viewport.left + offsetX, viewport.top + offsetY);
        }

        // Both flags are written even when nothing scrolled, so a reused ScrollResult never keeps
        // stale values.
        scrollResult.scrolledX = scrolledX;
        scrollResult.scrolledY = scrolledY;
        return scrolledX || scrolledY;
    }

    public ViewportScroller(Context context) {
        this.scroller = ScrollerCompat.create(context);
    }

    // Result class to hold scroll information
    public static class ScrollResult {
        public boolean scrolledX;
        public boolean scrolledY;
    }
}
