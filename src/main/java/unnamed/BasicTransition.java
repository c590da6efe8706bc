package unnamed;

/** The plain transition kind that targets accept. */
public interface BasicTransition<R> extends Transition<R> {
}
