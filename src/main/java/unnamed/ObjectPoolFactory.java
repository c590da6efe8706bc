package unnamed;

/**
 * Factory that creates new {@link ObjectPool} instances.
 */
public class ObjectPoolFactory implements Factories.PoolFactory {

    @Override
    public Object create() {
        // Every call returns a new, empty pool; pools are never shared.
        return new ObjectPool<>();
    }
}
