/*
 * Each collect runs the raw wrapper flow through ObserveNewMessagesMapNotNullCollector, which
 * resolves chat ids and skips unknown channels. Its output type matches what
 * ObserveNewMessagesMapFlow takes as input.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.communication.messages.data.MessageWrapper
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class ObserveNewMessagesMapNotNullFlow(
    private val flow: Flow<MessageWrapper>,
    private val dao: MessagesLocalRestDao,
) : Flow<Triple<String, String, Message>> {

    override suspend fun collect(collector: FlowCollector<Triple<String, String, Message>>) {
        flow.collect(ObserveNewMessagesMapNotNullCollector(collector, dao))
    }
}
