/*
 * Converts SDK user Reactions into feed Reactions by reducing each side's reaction map to a single
 * ReactionType.
 */
package users.model

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper
import com.solvovia.sdk.users.domain.model.Reactions
import com.solvovia.sdk.users.domain.model.feed.ReactionType
import com.solvovia.sdk.users.domain.model.feed.Reactions as FeedReactions

/**
 * The third constructor argument is always null here.
 */
fun Reactions.toFeedReactions(): FeedReactions = FeedReactions(
    this.receivedFromUser.toReactionType(),
    this.sentByMe.toReactionType(),
    null,
)

private fun ReactionsWrapper.toReactionType(): ReactionType {
    // Null entries are dropped, then checks run by priority: BLOCK beats LIKE, SUPERLIKE counts as
    // LIKE, and an empty map gives NONE.
    val reactions = this.reactions.values.mapNotNull { data -> data?.reaction }
    return when {
        reactions.contains(DefaultReaction.BLOCK) -> ReactionType.BLOCK
        reactions.contains(DefaultReaction.LIKE) -> ReactionType.LIKE
        reactions.contains(DefaultReaction.SUPERLIKE) -> ReactionType.LIKE
        reactions.contains(DefaultReaction.DISLIKE) -> ReactionType.DISLIKE
        else -> ReactionType.NONE
    }
}
