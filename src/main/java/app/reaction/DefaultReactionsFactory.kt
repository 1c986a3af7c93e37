/*
 * Maps the SDK's reaction strings to app reaction constants, failing fast on values it does not
 * know.
 */
package app.reaction

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.common.reaction.GiftReaction
import com.solvovia.sdk.reactions.domain.ReactionsFactory
import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

object DefaultReactionsFactory : ReactionsFactory {

    /**
     * Several spellings share one result, e.g. both "block" and "blocked" give
     * DefaultReaction.BLOCK; matching is exact and case-sensitive, so "Liked" throws
     * IllegalArgumentException.
     */
    override fun createReaction(value: String): Reaction = when (value) {
        "liked" -> DefaultReaction.LIKE
        "disliked",
        "dislike" -> DefaultReaction.DISLIKE
        "blocked",
        "block" -> DefaultReaction.BLOCK
        "instachat" -> DefaultReaction.SUPERLIKE
        "cocktail" -> GiftReaction.COCKTAIL
        "flowers" -> GiftReaction.FLOWERS
        "pineapple" -> GiftReaction.PINEAPPLE
        "beer" -> GiftReaction.BEER
        else -> throw IllegalArgumentException("Unknown reaction = $value")
    }

    /**
     * Only the three category names "likes", "gifts" and "blocking" are accepted; anything else,
     * including "like", throws.
     */
    override fun createReactionType(type: String): ReactionType = when (type) {
        "likes" -> DefaultReactionType.LIKE
        "gifts" -> DefaultReactionType.GIFT
        "blocking" -> DefaultReactionType.BLOCK
        else -> throw IllegalArgumentException("Unknown reaction type = $type")
    }

}
