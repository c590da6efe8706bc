/*
 * A callback with no arguments; the finished work passes no result along with it.
 */
package unnamed;

/** Told when a piece of work is done. */
public interface CompletionListener {
    void onComplete();
}
