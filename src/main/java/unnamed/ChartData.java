package unnamed;

/** The data a chart draws. */
public interface ChartData {
}
