/*
 * Sends user reports and blocks through the SDK's reactions API as Rx Completables, which do
 * nothing until subscribed.
 */
package com.solvovia.common.report

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.sdk.SoulSdk
import io.reactivex.Completable

class UserReporter(private val sdk: SoulSdk) {

    private companion object

    private fun blockUser(targetId: String): Completable {
        // ignoreElement drops the reaction result and keeps only success or failure.
        return sdk.reactions.sendReaction(
            targetId,
            DefaultReactionType.BLOCK,
            DefaultReaction.BLOCK
        ).ignoreElement()
    }

    fun reportAndBlockUser(targetId: String, reason: String, comment: String): Completable {
        val reportCompletable = reportUser(
            targetId, reason, if (comment.isEmpty()) "" else comment
        )
        // The block starts only after the report completes; if the report fails, the block never
        // runs and the error reaches the subscriber.
        return reportCompletable.andThen(blockUser(targetId))
    }

    fun reportUser(targetId: String, reason: String, comment: String): Completable =
        sdk.reactions.sendReport(targetId, reason, comment)
}
