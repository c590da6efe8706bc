/*
 * Declares no members and only carries the result type parameter R.
 */
package unnamed;

public interface ResultHolder<R> {}
