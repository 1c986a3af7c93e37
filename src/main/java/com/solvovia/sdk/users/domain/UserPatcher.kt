/*
 * Builds partial user-parameter JSON and sends it to UsersRepository as a patch of the current
 * user. Each setter fills a Gson JsonObject, wraps it in CurrentUserParameters and hands it to
 * patchUserParams, which wraps it in UserPatchParams and reaches the repository through a deferred
 * Completable. Setters that return a Completable do nothing until subscribed, while suspend
 * setters await that same Completable. The last four suspend methods skip the JSON path and call
 * the repository directly.
 */
package com.solvovia.sdk.users.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.toSoulGender
import com.solvovia.sdk.users.domain.model.toSoulSexuality

import io.reactivex.Completable

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.await

class UserPatcher(private val usersRepository: UsersRepository) {

    /**
     * [duration] is added to the current server time in seconds
     */
    fun setAvailable(duration: Long, location: Location? = null): Completable {
        // Server time is truncated to whole seconds before duration is added; for example, 5,999
        // ms with a duration of 60 gives 5 + 60 = 65.
        val availableTill = TimeUnit.MILLISECONDS.toSeconds(SoulDateProvider.serverMillis()) +
            duration
        // A null location stays null, and Gson's add stores it as JSON null, so the patch carries
        // an explicit null location.
        val locationJson = location?.let {
            JsonObject().apply {
                addProperty("lat", it.lat)
                addProperty("lng", it.lng)
            }
        }
        val params = JsonObject().apply {
            addProperty("availableTill", availableTill)
            add("location", locationJson)
        }

        return patchUserParams(CurrentUserParameters(params))
    }

    fun setGenderCombo(gender: Gender, sexuality: Sexuality): Completable {
        val params = JsonObject().apply {
            addProperty("gender", gender.toSoulGender())
            addProperty("sexuality", sexuality.toSoulSexuality())
        }
        return patchUserParams(CurrentUserParameters(params))
    }

    fun setLocation(location: Location?): Completable {
        val locationJson = location?.let {
            JsonObject().apply {
                addProperty("lat", it.lat)
                addProperty("lng", it.lng)
            }
        }
        val params = JsonObject().apply {
            add("location", locationJson)
        }
        return patchUserParams(CurrentUserParameters(params))
    }

    fun setUnavailable(): Completable {
        val params = JsonObject().apply {
            // Sends -1 where setAvailable would send a seconds timestamp.
            addProperty("availableTill", -1)
        }

        return patchUserParams(CurrentUserParameters(params))
    }

    suspend fun setUserDateOfBirth(date: Date?) {
        val params = JsonObject().apply {
            // A null date becomes JSON null; otherwise milliseconds are truncated to seconds, so
            // 90,500 ms gives 90.
            addProperty("date_birth", date?.time?.let { TimeUnit.MILLISECONDS.toSeconds(it) })
        }
        // await suspends until the patch completes and rethrows its error to the caller.
        patchUserParams(CurrentUserParameters(params)).await()
    }

    suspend fun setUserHeight(height: Int?) {
        val params = JsonObject().apply {
            addProperty("height", height)
        }
        patchUserParams(CurrentUserParameters(params)).await()
    }

    suspend fun setUserInCouple(inPair: Boolean) {
        val params = JsonObject().apply {
            addProperty("in_pair", inPair)
        }
        patchUserParams(CurrentUserParameters(params)).await()
    }

    /**
     * defer moves the repository call to subscription time, so each subscribe patches again. An
     * exception thrown by patchCurrentUser then arrives as onError instead of being thrown while
     * the Completable is built.
     */
    private fun patchCurrentUser(params: UserPatchParams): Completable = Completable.defer {
        usersRepository.patchCurrentUser(params)
    }

    /**
     * Patch the current user object in cache with new values
     */
    fun patchCurrentUserInCache(user: CurrentUser): Completable =
        Completable.defer {
            usersRepository.patchCurrentUserInCache(user)
        }

    /**
     * Patch basic user params
     */
    fun patchUserParams(params: CurrentUserParameters, silent: Boolean = false): Completable {
        return patchCurrentUser(
            UserPatchParams(params, silent)
        )
    }

    /**
     * This and the next three methods are plain suspend pass-throughs to the repository, with no
     * Rx wrapping.
     */
    suspend fun markUserNotEligibleForDemo(notEligible: Boolean) {
        usersRepository.markUserNotEligibleForDemo(notEligible)
    }

    suspend fun requestDemoAccess() {
        usersRepository.requestDemoAccess()
    }

    suspend fun updateSimLocationInfo(simCodes: List<String>, locationCodes: List<String>) {
        usersRepository.patchSimLocationInfo(simCodes, locationCodes)
    }

    suspend fun updateEmailSubscription(enabled: Boolean) {
        usersRepository.patchEmailNotificationsParam(enabled)
    }
}
