/*
 * Reads gender, availability and session values from a user's parameter maps, turning read errors
 * into defaults. It also converts between single-letter gender codes and Gender. Missing or
 * failing gender codes fall through parseGender to MALE, so the gender getters always return a
 * value. Session values fall back to an empty string, null or -1.
 */
package app.util

import com.solvovia.common.user.GenderCombo
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.User
import java.util.Locale

/**
 * Combines the user's own gender with the gender they are looking for, using MALE if gender yields
 * null.
 */
val CurrentUser.combinedGender: GenderCombo get() = GenderCombo.fromGenders(gender ?: Gender.MALE, lookingFor)

val CurrentUser.gender: Gender
    get() {
        // A missing map, a missing key or a failed string conversion all become null here.
        val genderCode = try {
            parameters.filterable?.get("gender")?.asString
        } catch (e: Exception) {
            null
        }
        // Null becomes an empty string, which parseGender maps to MALE.
        return genderCode.orEmpty().parseGenderOrEmpty()
    }

val CurrentUser.lookingFor: Gender
    get() {
        val genderCode = try {
            parameters.filterable?.get("lookingFor")?.asString
        } catch (e: Exception) {
            null
        }
        return genderCode.orEmpty().parseGenderOrEmpty()
    }

/**
 * Read from the private map, not the filterable one; it is empty when missing or unreadable.
 */
val CurrentUser.viewingSession: String
    get() = try {
        parameters.private?.get("viewingSession")?.asString.orEmpty()
    } catch (e: Exception) {
        ""
    }

val CurrentUser.availableTill: Long?
    get() = try {
        parameters.filterable?.get("availableTill")?.asLong
    } catch (e: Exception) {
        null
    }

val CurrentUser.availabilitySessionId: String?
    get() = try {
        parameters.private?.get("availability_session_id")?.asString
    } catch (e: Exception) {
        null
    }

val CurrentUser.availabilitySessionStart: Long
    get() = try {
        // -1 stands for no start time, both when the key is missing and when reading fails.
        parameters.private?.get("availability_session_start")?.asLong ?: -1
    } catch (e: Exception) {
        -1
    }

val User.gender: Gender
    get() {
        val genderCode = try {
            parameters.filterable?.get("gender")?.asString
        } catch (e: Exception) {
            null
        }
        return genderCode.orEmpty().parseGenderOrEmpty()
    }

/**
 * Passes the code straight to parseGender, so an empty code gives MALE.
 */
private fun String.parseGenderOrEmpty(): Gender {
    return parseGender(this)
}

fun parseGender(genderText: String): Gender {
    // Lowercases with the root locale, so "F" matches the same as "f".
    val code = genderText.lowercase(Locale.ROOT)
    // Only "m", "f" and "n" are recognised; for example, "x" or an empty string gives MALE.
    return when (code) {
        "m".lowercase(Locale.ROOT) -> Gender.MALE
        "f".lowercase(Locale.ROOT) -> Gender.FEMALE
        "n" -> Gender.NONBINARY
        else -> Gender.MALE
    }
}

/**
 * The inverse of parseGender for the three known values; any other Gender gives an empty code.
 */
fun Gender.toCode(): String {
    return when (this) {
        Gender.MALE -> "m".lowercase(Locale.ROOT)
        Gender.FEMALE -> "f".lowercase(Locale.ROOT)
        Gender.NONBINARY -> "n".lowercase(Locale.ROOT)
        else -> ""
    }
}
