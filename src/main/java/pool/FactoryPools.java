package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.BoundedPool;
import util.Pool;

/**
 * Static methods to create simple pools with default factories and reset methods.
 */
public final class FactoryPools
{
    /**
     * Interface for resetting and recycling poolable objects.
     *
     * @param <T> The type of object that can be reset.
     */
    // Public API.
    public interface Resetter<T> {
        /**
         * Client code should reset in an appropriate state the given poolable object in order to
         * enable reuse. Typically this method should be used to clean all object's state so that the
         * client code may assume a fresh instance of its object.
         *
         * @param object an instance of the object to reset.
         */
        void reset(T object);
    }
    
    /**
     * Interface for factory used to create the objects managed by the {@link Pool}.
     *
     * @param <T> The type of the objects for the pool.
     */
    // Public API.
    public interface Factory<T> {
        /**
         * Client code should return a new instance to be managed by the {@link Pool}.
         */
        T create();
    }
    
    /**
     * Interface for objects whose state tracker is marked when they enter or leave the pool.
     */
    // Public API.
    public interface Poolable {
        /**
         * @return the state tracker for the instance
         */
        StateTracker getStateTracker();
    }
    
    /**
     * Only for Poolable types: released objects keep their contents and just have their state
     * tracker marked.
     */
    private static <T extends Poolable> Pool<T> withDefaultResetter(Pool<T> pool, Factory<T> factory) {
        return createPool(pool, factory, getNoopResetter());
    }
    
    private static <T> Pool<T> createPool(Pool<T> pool, Factory<T> factory,
                                         Resetter<T> resetter)
    {
        return new PoolWrapper<T>(pool, factory, resetter);
    }
    
    /**
     * The cast holds for any T because the shared no-op resetter never reads its argument.
     */
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoopResetter() {
        return (Resetter<T>)noopResetter;
    }
    
    /**
     * Create a bounded pool of the given size for {@link Poolable} objects, using the given
     * factory and a resetter that does nothing.
     *
     * @param size The maximum number of objects to store in the pool.
     * @param factory The factory to use to create objects when there aren't enough objects in the
     *                pool
     * @param <T> The type of object that will be stored in the pool.
     */
    // Public API.
    public static <T extends Poolable> Pool<T> createBoundedPool(int size,
                                                                 Factory<T> factory)
    {
        // size caps how many idle objects the pool keeps; acquire falls back to the factory when
        // none are stored.
        return withDefaultResetter(new BoundedPool<T>(size), factory);
    }
    
    /**
     * Create a bounded pool for any lists of the given type with default size.
     *
     * @see #createListPool(int)
     *
     * @param <T> The type of object stored in the list.
     */
    // Public API.
    public static <T> Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 idle lists.
        return createListPool(20);
    }
    
    /**
     * Create a bounded pool for any lists of the given type with the given maximum size of
     * lists available.
     *
     * @param size The maximum number if lists to store in the pool.
     * @param <T> The type of object stored in the list.
     */
    // Public API.
    public static <T> Pool<List<T>> createListPool(final int size) {
        Factory<List<T>> factory =
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                };
    
        Resetter<List<T>> resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means every list handed out by acquire starts empty.
                        object.clear();
                    }
                };
    
        return createPool(new BoundedPool<List<T>>(size), factory, resetter);
    }
    
    /**
     * One instance serves every element type through getNoopResetter.
     */
    @SuppressWarnings("rawtypes")
    private static final Resetter<Object> noopResetter =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };
    
    private static final String TAG = "FactoryPools";
    
    /**
     * Creates objects with the factory when the delegate pool is empty, resets them on release and
     * marks the pool state of {@link Poolable} objects.
     */
    private static final class PoolWrapper<T> implements Pool<T> {
        private final Pool<T> delegate;
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        
        PoolWrapper(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }
        
        @Override
        public T acquire() {
            // A null from the delegate means no stored object is available, so a new one is built.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                // The level check avoids building the message when verbose logging is off.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            
            // Both reused and newly created objects are marked as out of the pool.
            if (result instanceof Poolable) {
                ((Poolable)result).getStateTracker().setInPool(false);
            }
            return result;
        }
        
        @Override
        public boolean release(T instance) {
            // The tracker is marked and the object reset before the delegate sees it, so both
            // happen even when the delegate declines to keep the instance; its answer is returned
            // unchanged.
            if (instance instanceof Poolable) {
                ((Poolable)instance).getStateTracker().setInPool(true);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }
}
