/*
 * Pairs a chart's data with the computator that maps it to pixels.
 */
package unnamed;

/** A view that shows chart data through a computator. */
public interface ChartView {
    ChartComputator getChartComputator();

    ChartData getChartData();
}
