package app.di.domain

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.chats.domain.model.ChatWrapper
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface ChatsDao {

    /**
     * Nullable: a chat that does not exist yields null, not an exception.
     */
    suspend fun getChat(chatId: String): Chat?

    /**
     * Emits null while the chat is not stored.
     */
    fun observeChat(chatId: String): Flow<Chat?>

    /**
     * refresh fetches the list from the server before the stored chats are emitted.
     */
    fun observeChats(refresh: Boolean): Flow<List<Chat>>

    suspend fun getChatsForUser(userId: String?): List<Chat>

    suspend fun saveChat(chat: Chat)

    /**
     * Leaves the chat on the server, then drops the stored copy.
     */
    suspend fun removeChat(chatId: String)

    /**
     * Drops the stored copy only.
     */
    suspend fun archiveChat(chatId: String)

    suspend fun markAsRead(chatId: String)

    suspend fun loadChatsFrom(date: Date): List<ChatWrapper>
}
