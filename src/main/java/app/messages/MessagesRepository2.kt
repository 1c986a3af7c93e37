package app.messages

import com.solvovia.common.domain.messages.ClearMessagesMode
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import kotlinx.coroutines.flow.Flow

/**
 * Репозиторий сообщений.
 */
interface MessagesRepository2 {

    fun observeNewMessages(): Flow<Pair<String, UserMessage>>

    /**
     * Takes a chatId to narrow the stream, unlike observeNewMessages, which takes no argument.
     * Emits null while the chat has no message.
     */
    fun observeMessage(chatId: String): Flow<UserMessage?>

    fun observeMessagesByChat(): Flow<Map<String, List<UserMessage>>>

    /**
     * Cообщения определенного чата.
     */
    fun observeChatMessages(): Flow<Pair<String, List<Message>>>

    /**
     * pagingKey and limit select one page; fromStart and ignoreCache are passed through as flags.
     * A null pagingKey starts from the newest message.
     */
    suspend fun loadMessages(
        chat: Chat,
        pagingKey: String?,
        limit: Int,
        fromStart: Boolean,
        ignoreCache: Boolean
    ): List<UserMessage>

    suspend fun refreshMessages(chat: Chat)

    /**
     * May return null, unlike ChatMessagesRepository.getMessage, so callers must handle a missing
     * message.
     */
    suspend fun getMessage(chatId: String, messageId: String): UserMessage?

    suspend fun sendMessage(chat: Chat, message: UserMessage)

    fun observeHasUnread(): Flow<Boolean>

    suspend fun markChatRead(chat: Chat)

    suspend fun updateMessage(chatId: String, message: UserMessage)

    /**
     * Accepts any Message, while updateMessage accepts only UserMessage.
     */
    suspend fun isMessageSent(chat: Chat, message: Message): Boolean

    suspend fun clearMessages(chatId: String, clearMode: ClearMessagesMode)
}
