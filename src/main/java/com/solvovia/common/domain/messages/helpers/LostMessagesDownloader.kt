/*
 * Watches the SDK connection state and launches a load in the given scope on each reconnect after
 * the first connect. The load reads the stored chats once and passes their newest updatedTime to
 * loadChatsFrom. For each chat returned, it resends the last message if that is a UserMessage,
 * then refreshes every stored chat. loadJob keeps one load running at a time, and connectionJob
 * holds the observer that stopObservingConnection cancels.
 */
package com.solvovia.common.domain.messages.helpers

import app.di.domain.ChatsDao
import app.messages.MessagesRepository2
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.common.util.coroutine.retryLoading
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.SoulMessages
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Depending on [SoulMessages], restarts sending lost messages in Chats and then refreshes Messages in Chats
 */
class LostMessagesDownloader(
    private val soulMessages: SoulMessages,
    private val chatsDao: ChatsDao,
    private val messagesDao: MessagesRepository2
) {
    private var loadJob: Job? = null
    private var connectionJob: Job? = null

    /**
     * Stays false until the first CONNECTED is seen, so the initial connect triggers no load; for
     * example, CONNECTED, DISCONNECTED, CONNECTED loads only on the third state.
     */
    var isConnectedOnce = false

    private fun observeConnectionRestored(scope: CoroutineScope): Job =
        soulMessages.observeConnectionState()
            .asFlow()
            .distinctUntilChanged()
            .filter {
                // Read before the update below, so the CONNECTED that sets the flag is itself
                // filtered out.
                val wasConnectedOnce = isConnectedOnce
                if (it is ConnectionState.CONNECTED) {
                    isConnectedOnce = true
                }
                it == ConnectionState.CONNECTED && wasConnectedOnce
            }
            .onEach {
                // A newer restore cancels an unfinished load before starting its own.
                loadJob.cancelJob()
                loadJob = launchLoadNewMessages(scope)
            }
            .launchIn(scope)

    private fun launchLoadNewMessages(scope: CoroutineScope) = scope.launch {
        retryLoading {
            val chats = chatsDao.observeChats(false).first()
            // Stops early because maxOf throws on an empty list.
            if (chats.isEmpty()) return@retryLoading
            val lastUpdated = chats.maxOf { it.updatedTime }
            val chatWrappers = chatsDao.loadChatsFrom(lastUpdated)
            for (wrapper in chatWrappers) {
                // After cancellation the loop keeps iterating but skips every send.
                if (!isActive) continue

                val chat = wrapper.chat
                val lastMessage = wrapper.lastMessage
                if (lastMessage is UserMessage) {
                    messagesDao.sendMessage(chat, lastMessage)
                }
            }
            for (wrapper in chats) {
                if (!isActive) continue

                messagesDao.refreshMessages(wrapper)
            }
        }
    }

    fun startObservingConnection(scope: CoroutineScope) {
        connectionJob = observeConnectionRestored(scope)
    }

    fun stopObservingConnection() {
        connectionJob.cancelJob()
    }
}
