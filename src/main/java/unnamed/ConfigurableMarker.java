package unnamed;

/**
 * Adds no members; any implementation is simply a ResourceCallback.
 */
public interface ConfigurableMarker extends ResourceCallback {

}
