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

    fun observeChat(chatId: String): Flow<Chat>

    /**
     * archive selects which set of chats the flow emits.
     */
    fun observeChats(archive: Boolean): Flow<List<Chat>>

    suspend fun getChatsForUser(userId: String): List<Chat>

    suspend fun saveChat(chat: Chat)

    suspend fun removeChat(chatId: String)

    suspend fun archiveChat(chatId: String)

    suspend fun markAsRead(chatId: String)

    suspend fun loadChatsFrom(date: Date): List<ChatWrapper>
}
