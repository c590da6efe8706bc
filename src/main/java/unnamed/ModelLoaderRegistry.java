/*
 * Looks up a loader by model class and data class, and the generic types tie the returned loader
 * to both.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Gives the loader registered for a model class and a data class. */
public interface ModelLoaderRegistry {
    @NonNull
    <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass);
}
