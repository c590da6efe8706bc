package unnamed;

/** Receives a media browser's connection events. */
public interface BrowserConnectionListener {
}
