package unnamed;

/** A label shown on a chart. */
public interface ChartLabel {
}
