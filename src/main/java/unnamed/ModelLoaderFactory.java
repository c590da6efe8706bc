/*
 * Lets a loader be built against a registry, so that it can look up and delegate to other loaders.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Builds a {@link ModelLoader}, which may reach other loaders through the registry. */
public interface ModelLoaderFactory<Model, Data> {
    @NonNull
    ModelLoader<Model, Data> build(ModelLoaderRegistry registry);
}
