/*
 * Mutable holder for a series' drawing settings: fill, color, line and point sizes, label spacing,
 * an index range and image style configs.
 */
package unnamed;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class SeriesStyle {
    public boolean filled;
    public int labelColor;
    public int lineWidth;
    public int labelMargin;
    public int pointRadius;
    /**
     * Null until assigned, so readers must check it before use.
     */
    @ColorInt public int[] colors = null;
    public int startIndex = 0;
    public int endIndex = 0;
    public final List<ImageStyleConfig> items = new ArrayList<ImageStyleConfig>();
    public ImageStyleConfig value;
    @ColorInt public int color;
}
