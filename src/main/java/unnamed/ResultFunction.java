/*
 * Declares a one-argument function whose result type is shared with ResultHolder.
 */
package unnamed;

public interface ResultFunction<P1, R> extends ResultHolder<R> {

    public R invoke(P1 p1);
}
