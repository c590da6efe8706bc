/*
 * Extends Chart and adds only an empty nested Options interface.
 */
package unnamed;

public interface ChartConfig extends Chart {

    interface Options {
    }
}
