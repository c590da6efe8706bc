/*
 * Generic marker interface with a type parameter T and no declared methods.
 */
package unnamed;

public interface ResourceHolder<T> {
}
