/*
 * Declares reaction and report operations as Rx streams, each keyed by consumptionId. Sending a
 * reaction emits an Optional Chat, while deletions and reports only signal completion or error.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import io.reactivex.Completable
import io.reactivex.Single

internal interface ReactionsRepository {
    /**
     * additionalParams defaults to null, so callers with no extra data can omit it.
     */
    fun sendReaction(
            consumptionId: String,
            type: ReactionType,
            reaction: Reaction,
            additionalParams: Map<String, Any>? = null
    ): Single<Optional<Chat>>

    /**
     * Only the type is needed to remove a reaction, not the Reaction itself.
     */
    fun deleteReaction(
            consumptionId: String,
            type: ReactionType
    ): Completable

    fun sendReport(
            consumptionId: String,
            reason: String,
            comment: String?,
            screen: String?
    ): Completable

    fun deleteReport(
            consumptionId: String
    ): Completable
}
