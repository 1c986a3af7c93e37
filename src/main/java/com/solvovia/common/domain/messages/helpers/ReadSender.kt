package com.solvovia.common.domain.messages.helpers

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import messages.MessagesDao
import java.util.Date

class ReadSender(
    private val messageCreator: MessageCreator,
    private val messagesDao: MessagesDao,
) {
    /**
     * The read receipt carries only the given date, with no message id.
     */
    suspend fun sendRead(chat: Chat, date: Date) {
        val readMessage = messageCreator.createReadMessage(date)
        messagesDao.isMessageSent(chat, readMessage)
    }
}
