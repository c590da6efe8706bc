/*
 * A one-way flag: init sets it, and no method here clears it.
 */
package unnamed;

/** A chart's state; ready once init has run. */
public class ChartState {
    public boolean initialized;

    public void init() {
        initialized = true;
    }
}
