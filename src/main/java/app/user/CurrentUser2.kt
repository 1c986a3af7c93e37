/*
 * Holds the signed-in user's profile as a data class whose equality, hash and text form pass the
 * email through helper functions instead of comparing or printing it directly.
 */
package app.user

import app.util.addressHash
import app.util.describeEmail
import app.util.sameAddress
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.TakeDownState
import java.util.Date

data class CurrentUser2(
    val userId: String,
    val email: String,
    val location: Location,
    val gender: Gender?,
    val sexuality: Sexuality?,
    val takeDownState: TakeDownState?,
    val limitedAccess: LimitedAccess,
    val randomChatBanExpires: Date?,
    val city: City?
) {
    /**
     * Compares field by field, except email, which counts as equal when sameAddress says so rather
     * than on exact string equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentUser2) return false

        if (userId != other.userId) return false
        if (!sameAddress(email, other.email)) return false
        if (location != other.location) return false
        if (gender != other.gender) return false
        if (sexuality != other.sexuality) return false
        if (takeDownState != other.takeDownState) return false
        if (limitedAccess != other.limitedAccess) return false
        if (randomChatBanExpires != other.randomChatBanExpires) return false
        if (city != other.city) return false

        return true
    }

    /**
     * Standard 31-multiplier hash where null fields add 0, e.g. a null gender turns result r into
     * 31*r. Email goes through addressHash, which must give equal values for any pair that
     * sameAddress accepts, or equal users could land in different hash buckets.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + addressHash(email)
        result = 31 * result + location.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (sexuality?.hashCode() ?: 0)
        result = 31 * result + (takeDownState?.hashCode() ?: 0)
        result = 31 * result + limitedAccess.hashCode()
        result = 31 * result + (randomChatBanExpires?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        return result
    }

    /**
     * Labelled CurrentUser rather than with the class name, and the email is rendered by
     * describeEmail.
     */
    override fun toString(): String {
        return "CurrentUser(" +
            "id=$userId, " +
            "email=${describeEmail(email)}, " +
            "location=$location, " +
            "gender=$gender, " +
            "sexuality=$sexuality, " +
            "takeDownState=$takeDownState, " +
            "limitedAccess=$limitedAccess, " +
            "randomChatBanExpires=$randomChatBanExpires, " +
            "city=$city" +
            ")"
    }
}
