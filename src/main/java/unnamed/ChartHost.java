/*
 * Holds a ChartState that is created and initialised on construction.
 */
package unnamed;

public class ChartHost {

    public ChartState chartState;

    public ChartHost() {
        chartState = new ChartState();
        chartState.init();
    }

}
