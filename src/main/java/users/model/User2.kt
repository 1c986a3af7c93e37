/*
 * Immutable user record combining profile, presence, chat, location and reaction data. It keeps
 * both the converted UserReactions and the raw SDK Reactions, which may be null. Equality still
 * comes from the data class over every property.
 */
package users.model

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.media.domain.model.Photo
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Reactions
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.TakeDownState
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

data class User2(
    val id: String,
    val photo: Photo?,
    val announcement: String,
    val takeDownState: TakeDownState?,
    val onlineDate: Date?,
    val dateCreated: Date,
    val isOnline: Boolean,
    val voxUserId: String?,
    val chatInfo: ChatInfo?,
    val reactions: UserReactions,
    val rawReactions: Reactions?,
    val gender: Gender,
    val sexuality: Sexuality,
    val feedUser: FeedUser?,
    val city: City?,
) {
    /**
     * Prints the type as "User" rather than "User2"; the field list is maintained by hand, so a
     * new property is missing from the output until added here.
     */
    override fun toString(): String =
        "User(id=$id, photo=$photo, announcement=$announcement, takeDownState=$takeDownState, " +
            "onlineDate=$onlineDate, dateCreated=$dateCreated, isOnline=$isOnline, voxUserId=$voxUserId, " +
            "chatInfo=$chatInfo, reactions=$reactions, rawReactions=$rawReactions, gender=$gender, " +
            "sexuality=$sexuality, feedUser=$feedUser, city=$city)"
}
