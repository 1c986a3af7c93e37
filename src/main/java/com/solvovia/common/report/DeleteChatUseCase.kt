/*
 * Removes a chat for the current user, either by leaving it or by blocking the other side, and
 * then refreshes that user's cached record. The execute method picks the path from withBlock,
 * tracks a leave or block analytics event, and then clears local messages for the chat id. Both
 * paths read only the first participant. The cache update loads the user, drops its chatInfo and,
 * when blocking, records Block as the sent reaction before saving the user back.
 */
package com.solvovia.common.report

import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.domain.contacts.ContactsService
import com.solvovia.common.domain.users.UsersService
import com.solvovia.common.reaction.Reaction
import com.solvovia.sdk.communication.chats.domain.model.Chat
import app.analytics.ChatEventDelegate
import app.di.domain.ChatsDao
import app.di.domain.ChatsService
import app.messages.ChatMessagesRepository
import kotlinx.coroutines.rx2.await

class DeleteChatUseCase(
    private val chatsService: ChatsService,
    private val messagesService: ChatMessagesRepository,
    private val contactsService: ContactsService,
    private val usersService: UsersService,
    private val chatsDao: ChatsDao
) {
    /**
     * The chat is deleted even when it has no participant; in that case the cached-user update is
     * skipped.
     */
    private suspend fun leaveChat(chat: Chat) {
        val participant = chat.participants.firstOrNull()

        chatsService.deleteChat(chat.id)
        participant ?: return
        updateCachedUser(participant.userId, isDislike = false, isBlock = false)
    }

    private suspend fun leaveChatWithBlock(chat: Chat) {
        val participant = chat.participants.firstOrNull()
        if (participant == null) {
            chatsService.deleteChat(chat.id)
            return
        }
        // A participant with no contact name gets the chat deleted and a block sent with the CHAT
        // source. A named contact is removed from contacts instead, and the chat is only archived
        // in the local store, not deleted.
        if (participant.contactName.isNullOrBlank()) {
            chatsService.deleteChat(chat.id)
            usersService.sendBlock(participant.userId, ReportSource.CHAT)
        } else {
            contactsService.removeContact(participant.userId)
            chatsDao.archiveChat(chat.id)
        }
        updateCachedUser(participant.userId, isDislike = false, isBlock = true)
    }

    /**
     * Block takes precedence over dislike when both flags are true. When both are false, only
     * chatInfo is cleared and the existing sent reaction is kept.
     */
    private suspend fun updateCachedUser(userId: String, isDislike: Boolean, isBlock: Boolean) {
        val user = usersService.loadUser(userId).await()
        val updatedUser = when {
            isDislike || isBlock -> {
                val reaction = when {
                    isBlock -> Reaction.Block
                    isDislike -> Reaction.Dislike
                    else -> user.reactions.sent
                }
                user.copy(
                    chatInfo = null,
                    reactions = user.reactions.copy(sent = reaction)
                )
            }
            else -> user.copy(chatInfo = null)
        }
        usersService.saveUser(updatedUser).await()
    }

    suspend fun execute(chat: Chat, withBlock: Boolean) {
        if (!withBlock) {
            leaveChat(chat)
            ChatEventDelegate.trackChatActivity(ChatActivity.LEAVE, chat)
        } else {
            leaveChatWithBlock(chat)
            ChatEventDelegate.trackChatActivity(ChatActivity.BLOCK, chat)
        }
        // This runs after either path, so messages are cleared even for a chat that was archived
        // rather than deleted.
        messagesService.clearMessages(chat.id)
    }
}
