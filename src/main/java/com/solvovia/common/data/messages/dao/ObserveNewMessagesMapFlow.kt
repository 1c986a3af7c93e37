/*
 * Flow adapter whose collect passes the upstream triple flow through
 * ObserveNewMessagesMapCollector, so collectors receive pairs of a chat id and a single-message
 * list. Each collection builds its own collector and starts the upstream again.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class ObserveNewMessagesMapFlow(
    private val flow: Flow<Triple<String, String, Message>>,
) : Flow<Pair<String, List<Message>>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, List<Message>>>) {
        flow.collect(ObserveNewMessagesMapCollector(collector))
    }
}
