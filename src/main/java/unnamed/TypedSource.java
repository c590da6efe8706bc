/*
 * Empty interface parameterized by R, declaring no methods of its own.
 */
package unnamed;

public interface TypedSource<R> {
}
