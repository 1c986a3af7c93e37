/*
 * Pages a chat's messages into list rows for an item-keyed paging list, blocking the paging thread
 * while suspend repository calls run. Each load entry point wraps its arguments in a LoadRequest.
 * performLoad reads the current chat from stateProvider, fetches messages through loadMessages,
 * reports the raw list to onMessagesListLoaded and hands the mapped rows to the paging callback.
 * Load failures go to onError and arrive as an empty page rather than being thrown. stateProvider
 * must return a state with directChat set, or requireNotNull throws before the try block.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.paging.CustomItemKeyedDataSource
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.runBlocking
import chat.roomitems.RoomItemMapper
import app.messages.MessagesRepository2

class MessageModelsDataSource(
    private val messagesDao: MessagesRepository2,
    private val messagesMapper: RoomItemMapper,
    private val stateProvider: () -> ChatRoomState,
    private val onMessagesListLoaded: (List<UserMessage>) -> Unit,
    private val onError: (Throwable) -> Unit
) : CustomItemKeyedDataSource<String, MessageListItem>() {

    /**
     * An item without a paging key (the empty-chat row) gives an empty key, and nothing is loaded
     * next to it.
     */
    override fun getKey(item: MessageListItem): String = item.pagingKey.orEmpty()

    /**
     * Append passes fromStart false and Prepend passes true. Only Refresh sets ignoreCache, so
     * paging in either direction may be served from the cache.
     */
    private suspend fun loadMessages(
        chat: Chat,
        request: LoadRequest
    ): List<UserMessage> = when (request) {
            is LoadRequest.Append -> {
                messagesDao.loadMessages(
                    chat = chat,
                    pagingKey = request.key,
                    limit = request.count,
                    fromStart = false,
                    ignoreCache = false
                )
            }
            is LoadRequest.Prepend -> {
                messagesDao.loadMessages(
                    chat = chat,
                    pagingKey = request.key,
                    limit = request.count,
                    fromStart = true,
                    ignoreCache = false
                )
            }
            is LoadRequest.Refresh -> {
                // A keyless Refresh reads count messages from the start. A keyed Refresh reads
                // count messages on each side of the key, so the page can hold up to twice count.
                // For example, 20 before and 20 after with one shared id gives 39 after
                // distinctBy.
                if (request.key == null) {
                    messagesDao.loadMessages(
                        chat = chat,
                        pagingKey = null,
                        limit = request.count,
                        fromStart = true,
                        ignoreCache = true
                    )
                } else {
                    val before = messagesDao.loadMessages(
                        chat = chat,
                        pagingKey = request.key,
                        limit = request.count,
                        fromStart = true,
                        ignoreCache = true
                    )
                    val after = messagesDao.loadMessages(
                        chat = chat,
                        pagingKey = request.key,
                        limit = request.count,
                        fromStart = false,
                        ignoreCache = true
                    )
                    // keeps the first occurrence of each message id
                    (before + after).distinctBy { it.id }
                }
            }
        }

    private suspend fun performLoad(
        request: LoadRequest,
        callback: (List<MessageListItem>) -> Unit
    ) {
        val state = stateProvider()
        val chat = requireNotNull(state.directChat).chat
        // The try covers only loading; exceptions from the mapper or the callbacks still
        // propagate.
        val messages = try {
            loadMessages(chat, request)
        } catch (e: Exception) {
            onError(e)
            emptyList()
        }
        // This runs even after an error, receiving the empty list.
        onMessagesListLoaded(messages)
        // Only a Refresh without a key is treated as the initial load by the mapper.
        val isInitialLoading = request is LoadRequest.Refresh && request.key == null
        val items = messagesMapper.buildListItems(
            state, messages, isInitialLoading
        )
        // A null result from buildListItems becomes an empty page.
        callback(items ?: emptyList())
    }

    override fun loadInitial(
        initialKey: String?,
        count: Int,
        callback: (List<MessageListItem>) -> Unit
    ) {
        // runBlocking holds the calling thread until the load and callback finish, so the callback
        // runs before loadInitial returns.
        runBlocking(CoroutineName("initial")) {
            performLoad(LoadRequest.Refresh(initialKey, count), callback)
        }
    }

    override fun loadAfter(
        key: String,
        count: Int,
        callback: (List<MessageListItem>) -> Unit
    ) {
        // An empty key comes from a row without a paging key (see getKey), so no request is made
        // and the list ends here.
        if (key.isEmpty()) return callback(emptyList())
        runBlocking(CoroutineName("after")) {
            performLoad(LoadRequest.Append(key, count), callback)
        }
    }

    override fun loadBefore(
        key: String,
        count: Int,
        callback: (List<MessageListItem>) -> Unit
    ) {
        // Same guard as loadAfter: an empty key makes no request and ends the list in this
        // direction.
        if (key.isEmpty()) return callback(emptyList())
        runBlocking(CoroutineName("before")) {
            performLoad(LoadRequest.Prepend(key, count), callback)
        }
    }

    /**
     * Only Refresh may carry a null key. Append and Prepend are built only from the non-empty keys
     * that pass the guards in loadAfter and loadBefore.
     */
    private sealed class LoadRequest {
        abstract val key: String?
        abstract val count: Int

        data class Refresh(override val key: String?, override val count: Int) : LoadRequest()
        data class Append(override val key: String, override val count: Int) : LoadRequest()
        data class Prepend(override val key: String, override val count: Int) : LoadRequest()
    }

}
