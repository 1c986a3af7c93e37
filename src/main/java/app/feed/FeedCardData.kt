/*
 * Holds what a feed card shows for one user and derives isLiked and isMatch from the visibility of
 * the like and chat buttons. toString prints only some of the fields. The hand-written equals and
 * hashCode cover all seventeen constructor fields in declaration order, so two cards are equal
 * only when every shown value matches. The two derived properties are computed on each read and
 * take no part in equality.
 */
package app.feed

import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.GiftReaction
import java.util.Date

data class FeedCardData(
    val userId: String,
    val text: String,
    val avatar: ImageSource,
    val position: String,
    val isVerified: Boolean,
    val gender: Gender,
    val sexuality: Sexuality,
    val registrationDate: Date,
    val isOnline: Boolean,
    val lastSeen: Date,
    val isLikeButtonVisible: Boolean,
    val isChatButtonVisible: Boolean,
    val isInstantChatButtonVisible: Boolean,
    val giftReaction: GiftReaction?,
    val isGiftEnabled: Boolean,
    val blockState: BlockState,
    val isFeatured: Boolean
) {
    /**
     * Liked by me: the like button is gone. A match has its chat.
     */
    val isLiked: Boolean get() = !isLikeButtonVisible

    /**
     * isMatch reads only isChatButtonVisible and isLiked reads only isLikeButtonVisible, so a card
     * can report both, either or neither.
     */
    val isMatch: Boolean get() = isChatButtonVisible

    // toString shows only a subset of the fields
    override fun toString(): String {
        // This leaves out text, avatar, isVerified, gender, sexuality, both dates, isGiftEnabled,
        // blockState and isFeatured, so two unequal cards can print the same string.
        return "FeedCardData(userId=$userId, " +
                "position=$position, " +
                "isOnline=$isOnline, " +
                "isLikeButtonVisible=$isLikeButtonVisible, " +
                "isChatButtonVisible=$isChatButtonVisible, " +
                "isInstantChatButtonVisible=$isInstantChatButtonVisible, " +
                "giftReaction=$giftReaction, " +
                ")"
    }

    /**
     * The same-reference check returns early. Any object that is not a FeedCardData is unequal,
     * and after that the first differing field ends the comparison. Kotlin's != on the nullable
     * giftReaction treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedCardData) return false

        if (userId != other.userId) return false
        if (text != other.text) return false
        if (avatar != other.avatar) return false
        if (position != other.position) return false
        if (isVerified != other.isVerified) return false
        if (gender != other.gender) return false
        if (sexuality != other.sexuality) return false
        if (registrationDate != other.registrationDate) return false
        if (isOnline != other.isOnline) return false
        if (lastSeen != other.lastSeen) return false
        if (isLikeButtonVisible != other.isLikeButtonVisible) return false
        if (isChatButtonVisible != other.isChatButtonVisible) return false
        if (isInstantChatButtonVisible != other.isInstantChatButtonVisible) return false
        if (giftReaction != other.giftReaction) return false
        if (isGiftEnabled != other.isGiftEnabled) return false
        if (blockState != other.blockState) return false
        if (isFeatured != other.isFeatured) return false

        return true
    }

    /**
     * Each field is folded in as result = 31 * result + h, with Booleans counted as 1 or 0. For
     * example, a userId hash of 5 and a text hash of 2 give 31 * 5 + 2 = 157 before avatar is
     * added. Int overflow wraps silently, and cards that are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (if (isVerified) 1 else 0)
        result = 31 * result + gender.hashCode()
        result = 31 * result + sexuality.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + (if (isOnline) 1 else 0)
        result = 31 * result + lastSeen.hashCode()
        result = 31 * result + (if (isLikeButtonVisible) 1 else 0)
        result = 31 * result + (if (isChatButtonVisible) 1 else 0)
        result = 31 * result + (if (isInstantChatButtonVisible) 1 else 0)
        // A null giftReaction adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (giftReaction?.hashCode() ?: 0)
        result = 31 * result + (if (isGiftEnabled) 1 else 0)
        result = 31 * result + blockState.hashCode()
        result = 31 * result + (if (isFeatured) 1 else 0)
        return result
    }
}
