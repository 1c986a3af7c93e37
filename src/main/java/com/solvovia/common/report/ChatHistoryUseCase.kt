/*
 * Loads the newest chat messages of a channel for inclusion in a report. A failed request yields
 * an empty list, so callers never receive an error from it.
 */
package com.solvovia.common.report

import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import com.solvovia.sdk.communication.messages.domain.model.messages.Message
import io.reactivex.Single

class ChatHistoryUseCase(private val sdk: SoulSdk) {
    fun loadHistory(channelName: String, limit: Int): Single<List<Message>> {
        // Requests at most limit messages, the last ones before the current server date.
        val params =
            GetMessagesParams(
                count = limit,
                toDate = SoulDateProvider.serverDate()
            )
        // An empty result therefore means either no messages or a failed request; callers cannot
        // tell which.
        return sdk.communication.messages.getHistory(channelName, params)
            .onErrorReturn { emptyList() }
    }
}
