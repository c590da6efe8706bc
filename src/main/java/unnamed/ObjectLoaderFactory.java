/*
 * Wraps any model in a WrapperRegistry.ObjectWrapper, while asking this factory for its data class
 * always throws UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Default Object factory.
 */
public class ObjectLoaderFactory implements Wrapper.Factory<Object> {
    @NonNull
    @Override
    public Wrapper<Object> build(@NonNull Object model) {
        return new WrapperRegistry.ObjectWrapper(model);
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
