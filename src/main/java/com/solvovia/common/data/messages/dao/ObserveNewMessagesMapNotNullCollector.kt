/*
 * Resolves each incoming wrapper's channel name to a chat id through the DAO's chat source. It
 * then forwards a (chat id, channel name, message) triple, the input type of
 * ObserveNewMessagesMapFlow.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class ObserveNewMessagesMapNotNullCollector(
    private val collector: FlowCollector<Triple<String, String, Message>>,
    private val dao: MessagesLocalRestDao
) : FlowCollector<MessageWrapper> {
    override suspend fun emit(value: MessageWrapper) {
        val chatId = dao.chatsSource.getChatId(value.channelName)
        // A message whose channel maps to no known chat is logged and dropped rather than emitted.
        val data = if (chatId == null) {
            Logger2.warn("Received message from unknown chat")
            null
        } else {
            Triple(chatId, value.channelName, value.message)
        }
        data?.let { collector.emit(it) }
    }
}
