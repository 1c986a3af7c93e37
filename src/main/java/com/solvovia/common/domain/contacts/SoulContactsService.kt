/*
 * Carries out contact actions against the contact-request and contacts data sources, then adjusts
 * the locally stored chat where one applies. Renaming updates the contact remotely and then
 * rewrites the matching participant's name in the saved chat; approving a request resets the
 * chat's updated time; sending a request logs a LOCK chat activity. Each chat step reads the chat
 * by id and does nothing further when it is null.
 */
package com.solvovia.common.domain.contacts

import app.analytics.ChatEventDelegate
import app.di.domain.ChatsDao
import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.data.contacts.ContactRequestsDao
import com.solvovia.common.data.contacts.ContactsRemoteSource
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import kotlinx.coroutines.flow.Flow
import java.util.Date

class SoulContactsService(
    private val requestsDao: ContactRequestsDao,
    private val contactsDao: ContactsRemoteSource,
    private val chatsDao: ChatsDao
) : ContactsService {

    override suspend fun changeContactName(chatId: String, contactId: String, name: String) {
        // The remote update runs first, so if it throws, the local chat keeps its old name.
        contactsDao.updateRemoteRequest(contactId, name)
        val chat = chatsDao.getChat(chatId)
        updateParticipant(chat, contactId, name)
    }

    override suspend fun sendRequest(chatId: String, contactId: String) {
        requestsDao.sendRequest(contactId)

        val chat = chatsDao.getChat(chatId)
        chat?.let {
            ChatEventDelegate.trackChatActivity(ChatActivity.LOCK, it)
        }
    }

    override suspend fun approveRequest(request: ContactRequest) {
        requestsDao.approveRequest(request.id)

        val chat = chatsDao.getChat(request.chatId)
        resetLastActivity(chat)
    }

    override suspend fun removeRequest(requestId: String) {
        // Removing a request declines it at the source.
        requestsDao.declineRequest(requestId)
    }

    override fun observeRequests(chatId: String, refresh: Boolean): Flow<ContactRequest?> =
        requestsDao.observeRequest(chatId, refresh)

    override suspend fun cancelRequest(requestId: String) {
        requestsDao.cancelRequest(requestId)
    }

    override suspend fun removeContact(contactId: String) {
        // A contact is removed by cancelling its remote request.
        contactsDao.cancelRemoteRequest(contactId)
    }

    private suspend fun updateParticipant(chat: Chat?, userId: String, name: String) {
        chat ?: return
        // With no participant of this user id, nothing is saved.
        val participant = chat.participants.firstOrNull { it.userId == userId }
        participant?.let {
            // Only this participant gets the new name; the others stay as they are.
            val updatedChat = chat.copy(
                participants = chat.participants.map { p -> if (p === participant) p.copy(contactName = name) else p }
            )
            chatsDao.saveChat(updatedChat)
        }
    }

    private suspend fun resetLastActivity(chat: Chat?) {
        chat ?: return
        // Date(0) is the epoch instant, zero milliseconds, so the chat's updated time is set to
        // that point.
        val updatedChat = chat.copy(updatedTime = Date(0))
        chatsDao.saveChat(updatedChat)
    }
}
