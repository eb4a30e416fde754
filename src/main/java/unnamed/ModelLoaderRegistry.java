package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    private static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();
    private static final ModelLoader<Object, Object> EMPTY_LOADER = new EmptyModelLoader();
    private final List<Entry<?, ?>> entries = new ArrayList<>();
    private final MultiModelLoaderFactory multiModelLoaderFactory;
    // Entries whose factories are currently building, so recursive lookups skip them.
    private final Set<Entry<?, ?>> activeEntries = new HashSet<>();
    private final Pools.Pool<List<Throwable>> listPool;

    static class MultiModelLoaderFactory {
        MultiModelLoaderFactory() {
        }

        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(@NonNull List<ModelLoader<Model, Data>> list, @NonNull Pools.Pool<List<Throwable>> pool) {
            return new MultiModelLoader<>(list, pool);
        }
    }

    private static class EmptyModelLoader implements ModelLoader<Object, Object> {
        EmptyModelLoader() {
        }

        @Override
        @Nullable
        public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object model) {
            return false;
        }
    }

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handlesModel(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> dataClasses = new ArrayList<>();
        for (Entry<?, ?> entry : this.entries) {
            if (!dataClasses.contains(entry.dataClass)) {
                if (entry.handlesModel(modelClass)) {
                    dataClasses.add(entry.dataClass);
                }
            }
        }
        return dataClasses;
    }

    @NonNull
    private static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_LOADER;
    }

    synchronized <Model, Data> void add(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        insert(modelClass, dataClass, factory, true);
    }

    @VisibleForTesting
    ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
        this.listPool = pool;
        this.multiModelLoaderFactory = multiModelLoaderFactory;
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    private <Model, Data> void insert(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory, boolean append) {
        Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, factory);
        this.entries.add(append ? this.entries.size() : 0, entry);
    }

    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders;
        try {
            loaders = new ArrayList<>();
            for (Entry<?, ?> entry : this.entries) {
                if (this.activeEntries.contains(entry)) {
                    continue;
                } else {
                    if (entry.handlesModel(modelClass)) {
                        this.activeEntries.add(entry);
                        loaders.add(buildLoader(entry));
                        this.activeEntries.remove(entry);
                    }
                }
            }

        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return loaders;
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        ModelLoader<Model, Data> loader;
        boolean ignoredAnyEntries = false;
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            for (Entry<?, ?> entry : this.entries) {
                if (this.activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                } else if (entry.handles(modelClass, dataClass)) {
                    this.activeEntries.add(entry);
                    loaders.add(buildLoader(entry));
                    this.activeEntries.remove(entry);
                }
            }

            if (loaders.size() > 1) {
                loader = this.multiModelLoaderFactory.build(loaders, this.listPool);
            } else if (loaders.size() == 1) {
                loader = loaders.get(0);
            } else if (ignoredAnyEntries) {
                loader = emptyModelLoader();
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return loader;
    }

    @NonNull
    private <Model, Data> ModelLoader<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
        return (ModelLoader<Model, Data>) Preconditions.checkNotNull(entry.factory.build(this));
    }
}
