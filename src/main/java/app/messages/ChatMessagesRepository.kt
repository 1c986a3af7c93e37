/*
 * Declares the message store used by a chat screen. It offers a flow of a chat paired with its
 * messages, suspend reads and writes keyed by chat or chat id, connection-state and typing
 * signals, and lifecycle calls that set the active chat, attach a listener and stop.
 */
package app.messages

import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.common.domain.messages.model.TypingType
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Репозиторий сообщений.
 */
interface ChatMessagesRepository {

    /**
     * Cообщения определенного чата.
     */
    fun observeMessagesWithChat(): Flow<Pair<Chat, List<Message>>>

    suspend fun markRead(chat: Chat)

    suspend fun updateMessage(chatId: String, message: UserMessage)

    suspend fun isMessageSent(chat: Chat, message: Message): Boolean

    /**
     * Null when the message is not stored.
     */
    suspend fun getMessage(chatId: String, messageId: String): UserMessage?

    suspend fun clearMessages(chatId: String, clearMode: ClearMessagesMode = ClearMessagesMode.ALL)

    /**
     * Accepts null, so a caller can leave no chat active.
     */
    fun setActiveChat(chat: Chat?)

    fun observeConnectionState(): Flow<ConnectionState>

    fun setTyping(chat: Chat, type: TypingType)

    fun stop()

    /**
     * Takes the coroutine scope in which the listener is to run.
     */
    fun addListener(scope: CoroutineScope)
}
