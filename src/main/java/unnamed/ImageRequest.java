package unnamed;

/** A load that a target holds and a tracker owns. */
public interface ImageRequest {
    /** Stops the load and frees what it holds. */
    void clear();

    /** Gives the request back for reuse; it must not be used afterwards. */
    void recycle();
}
