/*
 * Turns each (chat id, channel name, message) triple into the chat id paired with a one-message
 * list. It drops the channel name and forwards the pair downstream.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.flow.FlowCollector

class ObserveNewMessagesMapCollector(
    private val collector: FlowCollector<Pair<String, List<Message>>>,
) : FlowCollector<Triple<String, String, Message>> {

    override suspend fun emit(value: Triple<String, String, Message>) {
        val result = value.first to listOf(value.third)
        collector.emit(result)
    }
}
