/*
 * Builds Paging PagedLists of chat messages and rebuilds them whenever a reload is requested. init
 * merges manual invalidate calls with the repository's unread signal into stateFlow.
 * getPagedListFlow maps each signal to a paging anchor and drops it while the provider is active,
 * only remembering that a reset is pending. It then throttles the anchors and builds each new list
 * on the single fetch thread, detaching the previous list. init must run before the flow is
 * collected, because building a list reads the lateinit callbacks.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.paging.PagedList
import app.messages.MessagesRepository2
import chat.roomitems.RoomItemMapper
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.util.MainThreadExecutor
import com.solvovia.common.util.coroutine.throttleLatest
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import logging.Logger2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

class MessagesPagedListProvider(
    private val messagesDao: MessagesRepository2,
    private val messagesMapper: RoomItemMapper,
    private val itemKeyProvider: ItemKeyProvider,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) {
    /**
     * Set only by init; reading them earlier, as createPagedList does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onMessagesListLoaded: (List<UserMessage>) -> Unit
    private lateinit var onError: (Throwable) -> Unit
    private lateinit var stateProvider: () -> ChatRoomState

    /**
     * Latest list built; its data source is invalidated before the next list is created.
     */
    private var pagedList: PagedList<MessageListItem>? = null

    private val fetchExecutor: ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory("FetchMessagesThread"))
    /**
     * Delegates everything to fetchExecutor, but after shutdown execute logs and drops the task
     * instead of letting the pool reject it.
     */
    private val innerFetchExecutor = object : ExecutorService by fetchExecutor {
        override fun execute(command: Runnable) {
            if (!isShutdown) {
                fetchExecutor.execute(command)
            } else {
                Logger2.log("innerFetchExecutor is shutdown")
            }
        }
    }

    private val mainExecutor = MainThreadExecutor()

    /**
     * While true, incoming reload signals are dropped and resetPending records that one was
     * missed.
     */
    private val activeFlag = AtomicBoolean(false)
    private val resetPending = AtomicBoolean(false)

    /**
     * No replay; the one-slot buffer lets tryEmit hand over a value without suspending.
     */
    private val triggerFlow = MutableSharedFlow<Boolean>(0, 1)
    /**
     * Replays the last signal to a new collector unless getPagedListFlow has just cleared it.
     */
    private val stateFlow = MutableSharedFlow<Boolean>(1, 1)

    fun getPagedListFlow(startMessageId: String?): Flow<PagedList<MessageListItem>> {
        // Drop the cached state so a new collection starts from the start message
        stateFlow.resetReplayCache()
        // true becomes Latest and false becomes FromId(null), whose key is resolved from
        // itemKeyProvider.title.
        return stateFlow
            .map { hasUnread -> if (hasUnread) PagingAnchor.Latest else PagingAnchor.FromId(null) }
            .onEach { if (activeFlag.get()) resetPending.set(true) }
            .filterNot { activeFlag.get() }
            .throttleLatest(200L) { previous, _ -> previous == PagingAnchor.Latest }
            .map { resetPagedList(it) }
            .onStart { emit(resetPagedList(PagingAnchor.FromId(startMessageId))) }
            .detachOnEach()
            .flowOn(object : CoroutineDispatcher() {
                // Runs the upstream chain, including every resetPagedList call, on the single
                // fetch thread, so list rebuilds never overlap.
                override fun dispatch(context: CoroutineContext, block: Runnable) {
                    innerFetchExecutor.execute(block)
                }
            })
    }

    /**
     * Rebuilds the list: from the newest message when latest, else around the centre item.
     */
    fun invalidate(latest: Boolean) {
        // Reaches the paged list only through the merge set up in init; the tryEmit result is
        // ignored.
        triggerFlow.tryEmit(latest)
    }

    fun init(
        stateProvider: () -> ChatRoomState,
        onMessagesListLoaded: (List<UserMessage>) -> Unit,
        onError: (Throwable) -> Unit,
        scope: CoroutineScope
    ) {
        this.stateProvider = stateProvider
        this.onMessagesListLoaded = onMessagesListLoaded
        this.onError = onError
        // Both sources feed stateFlow, which the flow from getPagedListFlow reads.
        merge(triggerFlow, messagesDao.observeHasUnread())
            .onEach { stateFlow.emit(it) }
            .launchIn(scope)
    }

    fun setActive(active: Boolean) {
        activeFlag.set(active)
        // compareAndSet replays at most one suppressed reset per switch to inactive. It always
        // asks for a rebuild around the centre item, whatever anchor was dropped.
        if (!active && resetPending.compareAndSet(true, false)) {
            triggerFlow.tryEmit(false)
        }
    }

    fun shouldInvalidate(oldState: ChatRoomState, newState: ChatRoomState): Boolean {
        return messagesMapper.hasRenderChanges(oldState, newState)
    }

    fun shutdownFetchExecutor() {
        // Later fetch requests from live lists are then only logged.
        innerFetchExecutor.shutdown()
    }

    /**
     * Keeps only the newest emitted list attached: the previous one is detached before the next is
     * emitted, and the last one when collection ends.
     */
    private fun <T> Flow<PagedList<T>>.detachOnEach(): Flow<PagedList<T>> {
        // Declared outside flow {}, so every collection of the returned flow shares this variable.
        var lastPagedList: PagedList<T>? = null
        return flow {
            collect { pagedList ->
                lastPagedList?.detach()
                lastPagedList = pagedList
                emit(pagedList)
            }
        }.onCompletion {
            lastPagedList?.detach()
        }
    }

    private suspend fun resetPagedList(pagingAnchor: PagingAnchor): PagedList<MessageListItem> {
        // Invalidating the old source stops it loading into the list being replaced.
        pagedList?.dataSource?.invalidate()
        val key: String? = when (pagingAnchor) {
            PagingAnchor.Latest -> null
            is PagingAnchor.FromId -> pagingAnchor.id
                ?: withContext(dispatchers.defaultDispatcher) {
                    itemKeyProvider.title
                }
        }
        // The builder is given a null key for Latest; a FromId with no id uses the title.
        return createPagedList(key).also { pagedList = it }
    }

    private fun createPagedList(initialKey: String?): PagedList<MessageListItem> {
        val dataSource = MessageModelsDataSource(
            messagesDao, messagesMapper, stateProvider, onMessagesListLoaded, onError
        )
        // With PAGE_SIZE 30, the first load asks for 60 items, the list keeps at most 300, and the
        // next page is fetched 15 items before the edge. Loads run on the fetch thread and
        // callbacks are delivered on the main thread.
        return PagedList.Builder(
            dataSource,
            PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE * 2)
                .setMaxSize(PAGE_SIZE * 10)
                .setPrefetchDistance(PAGE_SIZE / 2)
                .setEnablePlaceholders(false)
                .build()
        )
            .setInitialKey(initialKey)
            .setFetchExecutor(innerFetchExecutor)
            .setNotifyExecutor(mainExecutor)
            .build()
    }

    private sealed class PagingAnchor {
        object Latest : PagingAnchor()
        data class FromId(val id: String?) : PagingAnchor()
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
