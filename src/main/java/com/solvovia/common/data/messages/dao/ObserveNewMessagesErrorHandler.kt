/*
 * Logs each failure of the new-message stream and returns true for every error and attempt without
 * emitting anything. Its signature matches the retryWhen predicate, where true means collect
 * again.
 */
package com.solvovia.common.data.messages.dao

import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class ObserveNewMessagesErrorHandler :
    suspend (FlowCollector<Pair<String, List<Message>>>, Throwable, Long) -> Boolean {
    override suspend fun invoke(
        collector: FlowCollector<Pair<String, List<Message>>>,
        e: Throwable,
        attempt: Long
    ): Boolean {
        Logger2.error(e, "Observing new messages failed")
        return true
    }
}
