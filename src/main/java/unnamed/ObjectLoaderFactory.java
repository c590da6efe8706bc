package unnamed;

import androidx.annotation.NonNull;

/**
 * Default Object factory.
 */
public class ObjectLoaderFactory implements DataWrapper.Factory<Object> {
    @NonNull
    @Override
    public DataWrapper<Object> build(@NonNull Object model) {
        return new DataWrappers.ObjectWrapper(model);
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        // Every call throws, so this factory is usable only through build.
        throw new UnsupportedOperationException("Not implemented");
    }
}
