/*
 * Builds the app's CurrentUser2 from the SDK user. Reading the location never throws: any failure
 * leads to Location.EMPTY. limitedAccess is always Granted, and the remaining fields are copied
 * from the source as they are.
 */
package users.mapping

import app.storage.UserPreferences
import app.user.CurrentUser2
import app.user.LimitedAccess
import app.util.wrapAddress
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.CurrentUser

/**
 * Maps SDK [CurrentUser] to app user model [CurrentUser2].
 * Parses filterable location and resolves email from storage if blank.
 */
class UserModelMapper(
    private val userStorage: UserPreferences
) {
    fun toUserModel(source: CurrentUser): CurrentUser2 {
        // Any exception here, such as a location that is not a JSON object, becomes null, and the
        // coordinates that follow are then null too.
        val parameters = try {
            source.parameters.filterable?.getAsJsonObject("location")
        } catch (e: Exception) {
            null
        }
        // Each coordinate is parsed on its own. If only one succeeds, for example lat 52.5 with
        // lng missing, the location is still EMPTY.
        val latitude = try { parameters?.get("lat")?.asDouble } catch (e: Exception) { null }
        val longitude = try { parameters?.get("lng")?.asDouble } catch (e: Exception) { null }

        // The email is taken from the first available of: the non-blank SDK email, the stored
        // email, or an empty string. The chosen value then goes through wrapAddress().address.
        return CurrentUser2(
            userId = source.id,
            email = (source.email.takeIf { it.isNotBlank() }
                ?: userStorage.getUserEmail()
                ?: "").wrapAddress().address,
            location = if (latitude != null && longitude != null) {
                Location(latitude, longitude)
            } else {
                Location.EMPTY
            },
            gender = source.gender,
            sexuality = source.sexuality,
            takeDownState = source.takeDownState,
            limitedAccess = LimitedAccess.Granted,
            randomChatBanExpires = source.randomChatBanExpires,
            city = source.city
        )
    }
}
