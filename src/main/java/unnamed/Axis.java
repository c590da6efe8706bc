package unnamed;

/** The axis a chart lays its grid along. */
public interface Axis {
}
