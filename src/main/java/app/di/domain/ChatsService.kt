/*
 * Contract for chat list and single-chat flows that emit DirectChat, plus suspend calls to update
 * a chat, delete a chat and store a draft.
 */
package app.di.domain

import chat.model.ChatKey
import chat.model.DirectChat
import com.solvovia.sdk.communication.chats.domain.model.Chat
import kotlinx.coroutines.flow.Flow

interface ChatsService {
    /**
     *  show chats list
     */
    fun observeChatList(): Flow<List<DirectChat>>

    fun observeChatItem(chatId: ChatKey): Flow<DirectChat>

    suspend fun updateChat(chat: Chat)

    suspend fun deleteChat(chatId: String)

    suspend fun saveDraft(chatId: String, draft: String)
}
