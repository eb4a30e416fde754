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
    private final List<Entry<?, ?>> entries = new ArrayList();
    private final MultiModelLoaderFactory multiModelLoaderFactory;
    // Entries whose factories are currently building, so recursive lookups skip them.
    private final Set<Entry<?, ?>> activeEntries = new HashSet();
    private final Pools.Pool<List<Throwable>> listPool;

    static class MultiModelLoaderFactory {
        MultiModelLoaderFactory() {
        }

        @NonNull
        public <Model, Data> MultiModelLoader<Model, Data> build(@NonNull List<ModelLoader<Model, Data>> list, @NonNull Pools.Pool<List<Throwable>> pool) {
            return new MultiModelLoader(list, pool);
        }
    }

    private static class EmptyModelLoader implements ModelLoader<Object, Object> {
        EmptyModelLoader() {
        }

        @Override
        @Nullable
        public LoadData<Object> buildLoadData(@NonNull Object obj, int i, int i2, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object obj) {
            return false;
        }
    }

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
            this.modelClass = cls;
            this.dataClass = cls2;
            this.factory = modelLoaderFactory;
        }

        public boolean handles(@NonNull Class<?> cls, @NonNull Class<?> cls2) {
            return handlesModel(cls) && this.dataClass.isAssignableFrom(cls2);
        }

        public boolean handlesModel(@NonNull Class<?> cls) {
            return this.modelClass.isAssignableFrom(cls);
        }
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> cls) {
        List<Class<?>> arrayList;
        arrayList = new ArrayList();
        for (Entry entry : this.entries) {
            if (!arrayList.contains(entry.dataClass)) {
                if (entry.handlesModel(cls)) {
                    arrayList.add(entry.dataClass);
                }
            }
        }
        return arrayList;
    }

    @NonNull
    private static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_LOADER;
    }

    synchronized <Model, Data> void add(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory) {
        insert(cls, cls2, modelLoaderFactory, true);
    }

    @VisibleForTesting
    ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool, @NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
        this.listPool = pool;
        this.multiModelLoaderFactory = multiModelLoaderFactory;
    }

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> pool) {
        this(pool, DEFAULT_FACTORY);
    }

    private <Model, Data> void insert(@NonNull Class<Model> cls, @NonNull Class<Data> cls2, @NonNull ModelLoaderFactory<? extends Model, ? extends Data> modelLoaderFactory, boolean z) {
        Entry entry = new Entry(cls, cls2, modelLoaderFactory);
        this.entries.add(z ? this.entries.size() : 0, entry);
    }

    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(@NonNull Class<Model> cls) {
        List<ModelLoader<Model, ?>> arrayList;
        try {
            arrayList = new ArrayList();
            for (Entry entry : this.entries) {
                if (this.activeEntries.contains(entry)) {
                    continue;
                } else {
                    if (entry.handlesModel(cls)) {
                        this.activeEntries.add(entry);
                        arrayList.add(buildLoader(entry));
                        this.activeEntries.remove(entry);
                    }
                }
            }

        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return arrayList;
    }

    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> cls, @NonNull Class<Data> cls2) {
        ModelLoader emptyModelLoader;
        boolean z = false;
        try {
            List<ModelLoader<Model, Data>> arrayList = new ArrayList();
            for (Entry entry : this.entries) {
                if (this.activeEntries.contains(entry)) {
                    z = true;
                } else if (entry.handles(cls, cls2)) {
                    this.activeEntries.add(entry);
                    arrayList.add(buildLoader(entry));
                    this.activeEntries.remove(entry);
                }
            }

            if (arrayList.size() > 1) {
                emptyModelLoader = this.multiModelLoaderFactory.build(arrayList, this.listPool);
            } else if (arrayList.size() == 1) {
                emptyModelLoader = (ModelLoader) arrayList.get(0);
            } else if (z) {
                emptyModelLoader = emptyModelLoader();
            } else {
                throw new Registry.NoModelLoaderAvailableException(cls, cls2);
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return emptyModelLoader;
    }

    @NonNull
    private <Model, Data> ModelLoader<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
        return (ModelLoader) Preconditions.checkNotNull(entry.factory.build(this));
    }
}
