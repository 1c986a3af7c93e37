/*
 * Caches load paths keyed by the combination of data, resource and transcode classes. A put with a
 * null path stores a shared empty placeholder, so callers can tell a combination known to have no
 * path (isEmptyLoadPath) apart from one never cached (get returns null). Lookups reuse one pooled
 * key through an atomic reference, so most get calls allocate no key.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    // Stored for class combinations that were registered without a load path.
    private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;

    static {
        DecodePath<Object, Object, Object> defaultEmptyDecodePath = new DecodePath<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new UnitTranscoder<>(),
                null
        );
        EMPTY_LOAD_PATH = new LoadPath<>(
                Object.class,
                Object.class,
                Object.class,
                Collections.singletonList(defaultEmptyDecodePath),
                null
        );
    }

    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPathCache = new ArrayMap<>();
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    // Takes the pooled lookup key if one is free, otherwise creates a new one.
    private MultiClassKey obtainKey(Class<?> dataClass, Class<?> key1, Class<?> key2) {
        // getAndSet(null) hands the pooled key to at most one thread at a time; a concurrent
        // caller sees null and builds its own key.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, key1, key2);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        LoadPath<?, ?, ?> loadPath;
        synchronized (loadPathCache) {
            loadPath = loadPathCache.get(key);
        }
        // Hand the lookup key back for the next call.
        reusableKey.set(key);

        return (LoadPath<Data, TResource, Transcode>) loadPath;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> loadPath) {
        synchronized (loadPathCache) {
            // A fresh key is stored rather than the pooled one, because the pooled key is mutated
            // by later lookups and would change the map entry under it.
            loadPathCache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }

    public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
        // Compares against the single shared placeholder; a null path gives false.
        return EMPTY_LOAD_PATH.equals(path);
    }
}
