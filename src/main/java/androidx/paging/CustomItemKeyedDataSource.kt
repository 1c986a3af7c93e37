package androidx.paging

/**
 * An ItemKeyedDataSource whose loads hand back a plain list: the subclass loads on the calling
 * (fetch) thread and calls the callback once with the page.
 */
abstract class CustomItemKeyedDataSource<K : Any, V : Any> : ItemKeyedDataSource<K, V>() {

    abstract fun loadInitial(initialKey: K?, count: Int, callback: (List<V>) -> Unit)

    abstract fun loadAfter(key: K, count: Int, callback: (List<V>) -> Unit)

    abstract fun loadBefore(key: K, count: Int, callback: (List<V>) -> Unit)

    override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<V>) {
        loadInitial(params.requestedInitialKey, params.requestedLoadSize) { callback.onResult(it) }
    }

    override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<V>) {
        loadAfter(params.key, params.requestedLoadSize) { callback.onResult(it) }
    }

    override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<V>) {
        loadBefore(params.key, params.requestedLoadSize) { callback.onResult(it) }
    }
}
