package unnamed;

/** What a popup window is shown for; the popup keeps it. */
public interface Anchor {
}
