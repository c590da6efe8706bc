/*
 * Keeps two viewports, the whole data range and the visible part, together with the pixel
 * rectangle they are drawn into. Callers set the viewports, then compute scroll sizes and move the
 * visible window within its limits. In a viewport, top is greater than bottom, because y grows
 * upward in data space.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

import lecho.lib.hellocharts.model.Viewport;

/** Maps a chart's values to its content rectangle in pixels. */
public class ChartComputator {
    /** The whole data range. */
    public final Viewport maxViewport = new Viewport();
    /** The part of maxViewport that is shown. */
    public final Viewport currentViewport = new Viewport();
    public final Rect contentRect = new Rect();

    public Viewport getVisibleViewport() {
        return currentViewport;
    }

    public void setCurrentViewport(Viewport viewport) {
        // The fields are final, so new values are set into them and the fields are never replaced.
        currentViewport.set(viewport);
    }

    public void setMaximumViewport(Viewport viewport) {
        maxViewport.set(viewport);
    }

    /** The size in pixels that maxViewport takes at the current zoom. */
    public void computeScrollSurfaceSize(Point out) {
        // For example, maxViewport 100 wide, currentViewport 25 wide and contentRect 400 px wide
        // give 1600 px. currentViewport must not have zero size.
        out.set((int) (maxViewport.width() * contentRect.width() / currentViewport.width()),
                (int) (maxViewport.height() * contentRect.height() / currentViewport.height()));
    }

    /** Moves currentViewport, keeping its size, to these left and top edges, as far as maxViewport allows. */
    public void setCurrentOrigin(float left, float top) {
        float width = currentViewport.width();
        float height = currentViewport.height();
        // Keeps the window inside maxViewport. For example, max (0, 100, 100, 0) with width 20 and
        // height 10 at origin (95, 5) gives left 80 and top 10, so the result is (80, 10, 100, 0).
        // A window larger than max stays at max's left edge and at bottom plus height.
        left = Math.max(maxViewport.left, Math.min(left, maxViewport.right - width));
        top = Math.max(maxViewport.bottom + height, Math.min(top, maxViewport.top));
        currentViewport.set(left, top, left + width, top - height);
    }
}
