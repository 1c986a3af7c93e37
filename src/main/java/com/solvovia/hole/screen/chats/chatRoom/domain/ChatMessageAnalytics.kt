/*
 * Turns a batch of chat messages into analytics events. trackMessages wraps the work in a
 * Completable, and the companion helper then checks the batch's first message for a chat-opened
 * event and the whole batch for a balanced exchange. ChatStateStorage holds per-chat initiated and
 * active flags that stop these events from repeating. Photo sources set through setPhotoSource
 * decide live-photo classification, so they must be recorded before tracking runs.
 */
package com.solvovia.hole.screen.chats.chatRoom.domain

import app.analytics.ChatEventDelegate
import chat.state.ChatStateStorage
import com.solvovia.common.analytics.soulAnalyticsInterfaces.MessageContentType
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.extractUrls
import com.solvovia.common.util.isPhoneNumber
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.AudioMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.CustomUserMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.StickerMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import io.reactivex.Completable
import users.model.User2

class ChatMessageAnalytics(private val chatInfoStorage: ChatStateStorage) {

    /**
     * Keyed by message id, and entries are never removed. A missing key and a null value both
     * classify a photo as PHOTO.
     */
    private val photoSources: MutableMap<String, PhotoSource?> = mutableMapOf()

    private fun trackFirstMessageSent(
        chat: Chat,
        user: User2,
        message: UserMessage
    ) {
        val chatId = chat.id
        if (chatInfoStorage.isInitiated(chatId)) return // already tracked

        // Only messages with a trackable content type count
        getContentType(message) ?: return

        // The event fires before the chat is marked, so if it throws, the chat stays unmarked and
        // the Completable errors.
        ChatEventDelegate.trackChatOpened()

        chatInfoStorage.markInitiated(chatId)
    }

    private fun trackBalancedConversation(chat: Chat, messages: List<UserMessage>) {
        val chatId = chat.id
        // At least six messages are required, so a batch of five returns early whatever its split.
        if (messages.size < 3 * 2 || chatInfoStorage.isActive(chatId)) return

        val myMessages = messages.count { !it.messageInfo.isIncoming }
        val incomingMessages = messages.count { it.messageInfo.isIncoming }
        // Four outgoing and two incoming fails this check, while three and three passes.
        val isBalanced = myMessages >= 3 && incomingMessages >= 3
        if (!isBalanced) return

        chatInfoStorage.markActive(chat.id)
        ChatEventDelegate.trackChatSearch(chatId)
    }

    private fun getContentType(message: UserMessage): MessageContentType? = when (message) {
        is TextMessage -> {
            val text = message.text
            when {
                // URLs are checked before phone numbers, so text containing both counts as URL.
                extractUrls(text).isNotEmpty() -> MessageContentType.URL
                isPhoneNumber(text) -> MessageContentType.PHONE
                else -> MessageContentType.TEXT
            }
        }
        is PhotoMessage -> {
            if (photoSources[message.id] == PhotoSource.Camera) MessageContentType.LIVE_PHOTO
            else MessageContentType.PHOTO
        }
        is LocationMessage -> MessageContentType.LOCATION
        is AudioMessage -> MessageContentType.AUDIO
        is StickerMessage, is CustomUserMessage -> null
        else -> null
    }

    fun trackMessages(
        chat: Chat,
        user: User2,
        messages: List<UserMessage>,
    ): Completable = Completable.fromAction {
        trackSentMessages(messages, this, chat, user)
    }

    fun setPhotoSource(messageId: String, photoSource: PhotoSource?) {
        photoSources[messageId] = photoSource
    }

    private companion object {
        private fun trackSentMessages(
            messages: List<UserMessage>,
            chatMessageAnalytics: ChatMessageAnalytics,
            chat: Chat,
            user: User2
        ) {
            // An empty batch tracks nothing. Only the first message can trigger the chat-opened
            // event.
            if (messages.isNotEmpty()) {
                chatMessageAnalytics.trackFirstMessageSent(chat, user, messages.first())
                chatMessageAnalytics.trackBalancedConversation(chat, messages)
            }
        }
    }
}
