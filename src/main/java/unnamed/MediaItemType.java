package unnamed;

/** Receives a media browser's subscription results. */
public interface MediaItemType {
}
