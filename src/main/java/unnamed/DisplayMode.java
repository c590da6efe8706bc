package unnamed;

/** How progress is shown. */
public interface DisplayMode {
}
