/*
 * Builds a delivery acknowledgement for a received user message and hands it to the repository for
 * that chat. The acknowledgement carries the acknowledged message's id and the current user's id.
 */
package com.solvovia.common.domain.messages.helpers

import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.communication.messages.domain.MessageCreator
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryData
import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage
import app.messages.MessagesRepository2
import app.storage.UserPreferences

class DeliverySender(
    private val userStorage: UserPreferences,
    private val messageCreator: MessageCreator,
    private val messagesDao: MessagesRepository2,
) {
    suspend fun sendDelivery(chat: Chat, message: UserMessage) {
        val messageToDeliver = message.id
        // The !! throws if no user id is stored, so this may only run once the user id has been
        // saved.
        val myId = userStorage.getUserId()!!
        val deliveryMessage = messageCreator.createDeliveryMessage(
            DeliveryData(
                messageToDeliver,
                myId
            )
        )
        // The result of this call is discarded, so the caller cannot learn whether the
        // acknowledgement went out.
        messagesDao.isMessageSent(chat, deliveryMessage)
    }
}
