/*
 * Holds a single running flag that isRunning reads and reset clears.
 */
package unnamed;

/** Tells whether a chart animation runs; reset stops it. */
public class ChartAnimator {
    public boolean running;

    public void reset() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
