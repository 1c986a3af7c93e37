/*
 * Translates an app-level Reaction into the SDK's reaction type and reaction value pair and sends
 * it through the SDK, returning its Single of an optional chat. An optional report source is
 * turned into analytics parameters for the same call.
 */
package com.solvovia.common.data.reactions

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.common.reaction.Reaction
import com.solvovia.common.report.ReportSource
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import io.reactivex.Single

class ReactionsRemoteSource(private val sdk: SoulSdk) {

    fun sendReaction(
        userId: String,
        reaction: Reaction,
        source: ReportSource? = null
    ): Single<Optional<Chat>> {
        // Every reaction but Block maps to the LIKE type, so Dislike is sent as type LIKE with
        // value DISLIKE.
        val reactionType = when (reaction) {
            Reaction.Like, Reaction.Dislike, Reaction.SuperLike, Reaction.None -> {
                DefaultReactionType.LIKE
            }
            Reaction.Block -> DefaultReactionType.BLOCK
        }

        val defaultReaction = when (reaction) {
            Reaction.Like -> DefaultReaction.LIKE
            Reaction.Dislike -> DefaultReaction.DISLIKE
            Reaction.SuperLike -> DefaultReaction.SUPERLIKE
            // None has no value of its own and is sent as a plain LIKE.
            Reaction.None -> DefaultReaction.LIKE
            Reaction.Block -> DefaultReaction.BLOCK
        }
        // A null source gives null parameters, not an empty map; a source gives one screen entry.
        val analyticParams: Map<String, Any>? = source?.let { mapOf("screen" to it.getSourceName()) }
        return sdk.reactions.sendReaction(userId, reactionType, defaultReaction, analyticParams)
    }
}
