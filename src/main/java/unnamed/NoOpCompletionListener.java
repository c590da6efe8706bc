/*
 * Implements CompletionListener with empty bodies, so whoever is given it can report completion
 * and progress with no effect.
 */
package unnamed;

/**
 * Both callbacks ignore their arguments, for callers that need a listener but no reaction.
 */
public class NoOpCompletionListener implements CompletionListener {
    @Override
    public void onComplete() {
        // do-nothing
    }

    public void onProgress(int progress, DisplayMode displayMode) {
        // do-nothing
    }
}
