/*
 * Maps feed users and full user records to an avatar image source. A non-blank photo URL gives a
 * URL image. Otherwise the avatar is a bundled resource chosen from the codes the provider returns
 * for the user's gender. Both public mappers extract url, gender and id and share one fallback
 * path.
 */
package app.avatar

import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import gender.codes.GenderCodeProvider
import users.model.User2
import kotlin.math.absoluteValue

class AvatarMapper(private val defaultAvatarProvider: GenderCodeProvider) {

    fun fromFeedUser(user: FeedUser): ImageSource {
        // Only the first photo is used; a null or empty photo list gives a null url and so the
        // fallback.
        return createAvatar(url = user.photos?.firstOrNull()?.url, gender = user.gender, id = user.id)
    }

    fun fromUser(user: User2): ImageSource {
        return createAvatar(url = user.photo?.original?.url, gender = user.gender, id = user.id)
    }

    private fun createAvatar(url: String?, gender: Gender, id: String): ImageSource {
        return if (url.isNullOrBlank()) {
            val codes = defaultAvatarProvider.getGenderCodes(gender)
            // An empty code array would make the modulo in pickAvatarIndex divide by zero, so 0 is
            // passed instead.
            if (codes.isEmpty()) {
                ImageSource.ResourceImage(0, 0, true)
            } else {
                ImageSource.ResourceImage(pickAvatarIndex(id, codes), 0, true)
            }
        } else {
            ImageSource.UrlImage(url)
        }
    }

    // The same id always maps to the same default avatar.
    private fun pickAvatarIndex(id: String, codes: IntArray): Int {
        // The outer absoluteValue is needed because Int.MIN_VALUE.absoluteValue stays negative,
        // which can make the remainder negative. For example, hashCode -7 with 3 codes gives 7 % 3
        // = 1, which picks codes[1].
        return codes[(id.hashCode().absoluteValue % codes.size).absoluteValue]
    }

}
