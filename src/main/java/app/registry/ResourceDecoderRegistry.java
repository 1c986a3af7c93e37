/*
 * Groups decoders into named buckets and answers queries by walking buckets in priority order, and
 * entries within a bucket in insertion order. An entry matches when its data class accepts the
 * requested data class and its resource class is a subtype of the requested resource class. Every
 * public method synchronizes on the registry, so changes to the bucket order and bucket lists
 * never interleave with a lookup.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceDecoderRegistry {

    private final List<String> bucketOrder = new ArrayList<>();
    private final Map<String, List<Entry<?, ?>>> bucketEntries = new HashMap<>();

    private synchronized List<Entry<?, ?>> getOrCreateBucket(String bucket) {
        // A bucket first seen here is appended to the end of the order, so it ranks below all
        // existing buckets until the priority list is set again.
        if (!bucketOrder.contains(bucket)) {
            bucketOrder.add(bucket);
        }
        List<Entry<?, ?>> entries = bucketEntries.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            bucketEntries.put(bucket, entries);
        }
        return entries;
    }

    public synchronized <T, R> void add(String bucket, ResourceDecoder<T, R> decoder, Class<T> dataClass,
                                            Class<R> resourceClass) {
        getOrCreateBucket(bucket).add(new Entry<>(dataClass, resourceClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(Class<T> dataClass,
                                                                      Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String bucket : bucketOrder) {
            List<Entry<?, ?>> entries = bucketEntries.get(bucket);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                if (entry.matches(dataClass, resourceClass)) {
                    result.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass,
                                                    Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket : bucketOrder) {
            List<Entry<?, ?>> entries = bucketEntries.get(bucket);
            if (entries == null) {
                continue;
            }
            for (Entry<?, ?> entry : entries) {
                // Deduplicates, keeping each resource class at the first position where it
                // appears.
                if (entry.matches(dataClass, resourceClass) && !result.contains((Class<R>) entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    // Listed buckets come first; buckets not listed keep their previous order after them.
    public synchronized void setBucketPriorityList(List<String> buckets) {
        // Example: order [a, b, c] with list [c, x] becomes [c, x, a, b]; x is ranked even before
        // it has entries, which is why lookups skip buckets with no list.
        List<String> previousBuckets = new ArrayList<>(bucketOrder);
        bucketOrder.clear();
        for (String bucket : buckets) {
            bucketOrder.add(bucket);
        }
        for (String bucket : previousBuckets) {
            if (!buckets.contains(bucket)) {
                bucketOrder.add(bucket);
            }
        }
    }

    private static class Entry<T, R> {
        private final Class<T> dataClass;

        final Class<R> resourceClass;

        final ResourceDecoder<T, R> decoder;

        public Entry(Class<T> dataClass, Class<R> resourceClass,
                     ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // The two checks run in opposite directions: the entry's data class must be a
            // supertype of the request, while its resource class must be a subtype of the
            // requested one, so an entry producing a subclass satisfies a request for the parent
            // class.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
