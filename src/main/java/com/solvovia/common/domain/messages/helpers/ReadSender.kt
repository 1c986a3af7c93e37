/*
 * Builds a read receipt stamped with the given date and passes it to the repository for the chat,
 * returning nothing to the caller.
 */
package com.solvovia.common.domain.messages.helpers

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import app.messages.MessagesRepository2
import java.util.Date

class ReadSender(
    private val messageCreator: MessageCreator,
    private val messagesDao: MessagesRepository2,
) {
    suspend fun sendRead(chat: Chat, date: Date) {
        val readMessage = messageCreator.createReadMessage(date)
        messagesDao.isMessageSent(chat, readMessage)
    }
}
