package unnamed;

/** A chart. */
public interface Chart {
}
