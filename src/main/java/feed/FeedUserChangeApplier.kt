package feed

import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.ReactionType

object FeedUserChangeApplier {

    /**
     * My reaction becomes the outgoing one; a like to a user who liked me (or a super like) opens
     * a chat. UserUpdated changes nothing here: the lists reload the user.
     */
    fun applyChange(user: FeedUser, change: FeedUserChange): FeedUser = when (change) {
        is FeedUserChange.Reaction.SimpleLike -> user.withOutgoing(ReactionType.LIKE, shouldNavigateAfterLike(user))
        is FeedUserChange.Like -> user.withOutgoing(ReactionType.LIKE, change.superLike || shouldNavigateAfterLike(user))
        is FeedUserChange.Reaction.Dislike -> user.withOutgoing(ReactionType.DISLIKE, false)
        is FeedUserChange.Reaction.Block -> user.withOutgoing(ReactionType.BLOCK, false)
        is FeedUserChange.UserUpdated -> user
    }

    fun apply(user: FeedUser, change: FeedUserChange): FeedUser = applyChange(user, change)

    /**
     * Hidden (incognito) users show only where showHidden is set.
     */
    fun isVisible(user: FeedUser, showHidden: Boolean): Boolean =
        isAvailable(user) && (showHidden || !user.isIncognito)

    private fun FeedUser.withOutgoing(reaction: ReactionType, opensChat: Boolean) =
        copy(reactions = reactions.copy(outgoing = reaction), hasChat = hasChat || opensChat)
}

/**
 * Not revoked, and neither hidden nor blocked by me.
 */
fun isAvailable(user: FeedUser): Boolean = !user.isRevoked &&
    user.reactions.outgoing != ReactionType.DISLIKE && user.reactions.outgoing != ReactionType.BLOCK

/**
 * A like to a user who already liked me is mutual: the chat opens.
 */
fun shouldNavigateAfterLike(user: FeedUser): Boolean = user.reactions.incoming == ReactionType.LIKE

val FeedUser.canLike: Boolean
    get() = !isRevoked && reactions.outgoing == ReactionType.NONE

val FeedUser.canChat: Boolean
    get() = hasChat
