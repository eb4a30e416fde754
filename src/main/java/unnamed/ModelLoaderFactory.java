package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a {@link ModelLoader}, using the registry to find the loaders it delegates to.
 */
public interface ModelLoaderFactory<Model, Data> {

    /**
     * The registry lets a factory build loaders for other types to delegate to.
     */
    @NonNull
    ModelLoader<Model, Data> build(@NonNull ModelLoaderRegistry registry);
}
