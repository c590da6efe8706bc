/*
 * One callback per frame; the caller decides what the returned Object means.
 */
package unnamed;

/** Something run on every animation frame. */
public interface AnimationTarget {
    Object invoke();
}
