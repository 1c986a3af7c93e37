package com.solvovia.sdk.reactions

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.reactions.domain.ReactionsRepository
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType
import io.reactivex.Completable
import io.reactivex.Single

public class SoulReactions internal constructor(
    private val repository: ReactionsRepository
) {

    /**
     * Deferred so the repository call runs on each subscription, not when this method is called;
     * anything it throws while building the request reaches the subscriber as an error.
     */
    public fun deleteReaction(
        userId: String,
        type: ReactionType
    ): Completable = Completable.defer(
        {
            repository.deleteReaction(userId, type)
        }
    )

    public fun deleteReport(userId: String): Completable = Completable.defer(
        {
            repository.deleteReport(userId)
        }
    )

    /**
     * Also deferred; the result holds the chat the reaction created, or is empty when the response
     * carried none.
     */
    public fun sendReaction(
        userId: String,
        type: ReactionType,
        value: Reaction,
        additionalParams: Map<String, Any>? = null
    ): Single<Optional<Chat>> = Single.defer {
        repository.sendReaction(userId, type, value, additionalParams)
    }

    /**
     * Send report for a user [userId]
     * @param userId A String of a user identifier
     * @param reason A String of report reason
     * @param comment An optional String of report comment
     * @param screen An optional String of report screen
     */
    public fun sendReport(
        userId: String,
        reason: String,
        comment: String? = null,
        screen: String? = null
    ): Completable = Completable.defer(
        {
            repository.sendReport(userId, reason, comment, screen)
        }
    )

}
