/*
 * Marker subtype that adds no members, serving only as a type distinction.
 */
package unnamed;

public interface CancellableMarker extends Marker {
}
