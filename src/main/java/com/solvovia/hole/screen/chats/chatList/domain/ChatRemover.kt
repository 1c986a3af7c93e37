/*
 * Leaves chats through the delete use case, holding an available chat as pending for a fixed
 * timeout first, while an unavailable chat is left at once. The pending chat and its timer job are
 * shared state: a timer that ends normally leaves the chat, forceDeletion leaves it immediately,
 * and cancelDeletion drops it. leaveChat reports start, completion or failure to the optional
 * listener.
 */
package com.solvovia.hole.screen.chats.chatList.domain

import com.solvovia.common.data.messages.dao.isAvailable
import com.solvovia.common.report.DeleteChatUseCase
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.sdk.communication.chats.domain.model.Chat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatRemover(
    private val deleteChatUseCase: DeleteChatUseCase,
    private val scope: CoroutineScope,
) {
    companion object {
        /**
         * 5 * 1000 gives 5000 ms, used both as the delay and as the offset of the reported
         * deletion date.
         */
        const val TIMEOUT_MS = 5 * 1000L
    }

    private var pendingChat: Chat? = null
    private var deletionJob: Job? = null
    private var listener: DeletionListener? = null

    fun scheduleDeletion(chat: Chat) {
        if (!chat.isAvailable()) {
            scope.launch { leaveChat(chat) }
        } else {
            pendingChat = chat

            val deletionDate = Date(System.currentTimeMillis() + TIMEOUT_MS)
            listener?.onDeletionScheduled(chat.id, deletionDate)

            deletionJob = scope.launch { delay(TIMEOUT_MS) }
            // Cause is null only when the delay ends normally; cancelling passes a
            // CancellationException, so cancelled chats are not left here.
            deletionJob?.invokeOnCompletion { cause ->
                if (cause == null) scope.launch { leaveChat(chat) }
            }
        }
    }

    fun forceDeletion() {
        deletionJob.cancelJob()

        pendingChat?.let {
            scope.launch { leaveChat(it) }
        }
        pendingChat = null
    }

    /**
     * Drops the scheduled leaving before its timeout; returns the chat that stays, or null when
     * nothing was scheduled.
     */
    fun cancelDeletion(): Chat? {
        deletionJob.cancelJob()
        return pendingChat.also { pendingChat = null }
    }

    fun setListener(callback: DeletionListener?) {
        listener = callback
    }

    private suspend fun leaveChat(chat: Chat) {
        // Matching by id clears the slot only if this chat is still the pending one.
        if (chat.id == pendingChat?.id) {
            pendingChat = null
        }
        listener?.onDeletionStarted(chat.id)
        try {
            deleteChatUseCase.execute(chat, false)
        } catch (e: Exception) {
            listener?.onDeletionFailed(chat.id)
            throw e
        }

        // A throw from the completion callback is also reported as a failure, then rethrown.
        try {
            listener?.onDeletionCompleted(chat.id)
        } catch (e: Exception) {
            listener?.onDeletionFailed(chat.id)
            throw e
        }
    }
}
