/*
 * Maps an SDK User into the feed's User2 model. It takes the photo from the default album, reads
 * the public announcement and fills in a missing gender or sexuality. It also reduces both
 * reaction maps to the newest received and sent reaction, each with its time. FeedUserMapper
 * exposes the same mapping as a method on an object.
 */
package app.feedusers

import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionData
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.sexualities
import users.model.User2
import users.model.UserReactions
import timber.log.Timber
import java.util.Date

fun User.toFeedUser(): User2 {
    // Only the album named "default" supplies the photo. Without that album, photo is null.
    val mainPhoto = albums.find { it.name == "default" }?.mainPhoto
    // A missing or null announcement becomes an empty string, never null.
    val oneLiner = parameters.publicVisible?.get("announcement")?.takeUnless { it.isJsonNull }?.asString ?: ""

    // Missing values are only logged. The fallbacks below still produce a complete user.
    if (gender == null || sexuality == null) {
        Timber.e("User hasn't necessary params: gender = $gender, sexuality = $sexuality")
    }

    val actualGender = gender ?: Gender.NONBINARY
    // Sexuality falls back to the first one listed for the resolved gender. A user with neither
    // value gets NONBINARY and that gender's first sexuality. first() throws if that list is
    // empty.
    val actualSexuality = sexuality ?: actualGender.sexualities.first()

    val reactions = buildReactionSummary()
    return User2(
        id = id,
        photo = mainPhoto,
        announcement = oneLiner,
        takeDownState = takeDownState,
        onlineDate = dateOnline,
        dateCreated = dateCreated,
        isOnline = isOnline,
        voxUserId = voxUserId,
        chatInfo = null,
        reactions = reactions,
        rawReactions = this.reactions,
        gender = actualGender,
        sexuality = actualSexuality,
        feedUser = feedUser,
        city = city
    )
}

/**
 * An unknown or absent reaction maps to Reaction.None. Null data gives None with a null date.
 */
private fun toReactionPair(data: ReactionData?): Pair<Reaction, Date?> {
    val reaction = when (data?.reaction) {
        DefaultReaction.LIKE -> Reaction.Like
        DefaultReaction.SUPERLIKE -> Reaction.SuperLike
        DefaultReaction.DISLIKE -> Reaction.Dislike
        DefaultReaction.BLOCK -> Reaction.Block
        else -> Reaction.None
    }
    return reaction to data?.createdTime
}

private fun User.buildReactionSummary(): UserReactions {
    // The newest entry wins. An entry without createdTime is ranked as the current time, so it
    // outranks any dated entry. An empty map yields null, which becomes None.
    val received = reactions.receivedFromUser.reactions.values.maxByOrNull { it?.createdTime ?: Date() }
    val incoming = reactions.sentByMe.reactions.values.maxByOrNull { it?.createdTime ?: Date() }

    val receivedReaction = toReactionPair(received)
    val incomingReaction = toReactionPair(incoming)

    return UserReactions(
        received = receivedReaction.first,
        sent = incomingReaction.first,
        receivedDate = receivedReaction.second,
        sentDate = incomingReaction.second
    )
}

/**
 * The same mapping for callers that name the mapper.
 */
object FeedUserMapper {
    fun toFeedUser(user: User): User2 = user.toFeedUser()
}
