/*
 * Groups a nested Listener interface that declares no methods.
 */
package unnamed;

public interface Callbacks {
    interface Listener {

    }
}
