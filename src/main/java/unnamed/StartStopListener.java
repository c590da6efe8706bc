package unnamed;

/**
 * Notifies listeners of start and stop events.
 */
public interface StartStopListener {

    /**
     * Called when the owner starts and when it stops.
     */
    void onStart();

    void onStop();
}
