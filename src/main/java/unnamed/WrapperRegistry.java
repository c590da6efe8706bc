/*
 * Picks a Wrapper.Factory for a data object and builds its wrapper. It tries a factory registered
 * for the object's exact class, then the first factory whose data class is a supertype, then
 * EMPTY_FACTORY. Access to the factory map is synchronized on the registry.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class WrapperRegistry {

  public static final Wrapper.Factory<?> EMPTY_FACTORY = new ObjectLoaderFactory();
  public final Map<Class<?>, Wrapper.Factory<?>> factories = new HashMap<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <T> Wrapper<T> wrap(@NonNull T data) {
    NullChecks.checkNotNull(data, "Argument must not be null");
    Wrapper.Factory factory = this.factories.get(data.getClass());
    if (factory == null) {
      // HashMap iteration order is unspecified, so when several registered supertypes match, which
      // one wins is not fixed.
      for (Wrapper.Factory candidateFactory : this.factories.values()) {
        if (candidateFactory.getDataClass().isAssignableFrom(data.getClass())) {
          factory = candidateFactory;
          break;
        }
      }
    }

    if (factory == null) {
      factory = EMPTY_FACTORY;
    }

    return (Wrapper<T>) factory.build(data);
  }

  public synchronized void register(@NonNull Wrapper.Factory<?> factory) {
    // Registering a second factory for the same data class replaces the first.
    this.factories.put(factory.getDataClass(), factory);
  }

  static final class ObjectWrapper implements Wrapper<Object> {

    public final Object object;

    public ObjectWrapper(@NonNull Object object) {
      this.object = object;
    }

    @NonNull
    @Override
    public Object get() {
      return object;
    }

    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
