/*
 * Groups the factory interface that pooled-object code calls to make new instances.
 */
package unnamed;

/** Factories for pooled objects. */
public final class Factories {

    /** Makes a new object each time. */
    public interface PoolFactory {
        Object create();
    }
}
