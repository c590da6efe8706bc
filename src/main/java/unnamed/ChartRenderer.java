/*
 * Neither call takes input, so a renderer reads everything it needs from its own chart.
 */
package unnamed;

/** Draws a chart. */
public interface ChartRenderer {
    /** Reads the label attributes again from the chart data. */
    void updateAttributes();

    void refresh();
}
