package unnamed;

/** A pool of reusable objects of one type; a new pool holds none. */
public class ObjectPool<T> {
}
