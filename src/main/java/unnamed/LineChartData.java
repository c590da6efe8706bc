/*
 * Holds public fields for styling a line chart's value labels, with no logic, so a renderer reads
 * each value as set; until assigned, the ints are 0, the flags false and typeface null.
 */
package unnamed;

import android.graphics.Typeface;

/** A line chart's data and the look of its value labels. */
public class LineChartData implements ChartData {
    /** Null keeps the renderer's typeface. */
    public Typeface typeface;
    public int labelTextColor;
    /** In sp. */
    public int labelTextSize;
    public boolean labelBackgroundEnabled;
    /** When set, each label's background takes the label's color instead of labelBackgroundColor. */
    public boolean labelBackgroundColorEnabled;
    public int labelBackgroundColor;
}
