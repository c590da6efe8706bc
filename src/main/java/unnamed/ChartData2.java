package unnamed;

/** The data handed to a {@link ChartListener}. */
public interface ChartData2 {
}
