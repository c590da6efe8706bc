package unnamed;

/** How a loaded resource replaces what a view showed before. */
public interface Transition<R> {
    /** A view that a transition draws into. */
    interface ViewAdapter {
    }
}
