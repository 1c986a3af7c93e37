/*
 * Implements UsersRepository over UsersApi, mixing RxJava streams with suspend calls that await
 * them; every request goes through ResponseHandler. The current user is shared state kept in
 * CurrentUserProvider: requestUser fetches it with HandleStrategy.REGULAR_SECURED and stores it,
 * while observeCurrentUser, refreshCurrentUser, patchCurrentUser and the demo-access methods read
 * or replace that cache. patchCurrentUser inspects which keys its params carry and sends them to
 * one of four endpoints. Public writable values and generic patches can be wrapped in an increment
 * object, and calls that need a verified session throw CredentialsNotFoundException without one.
 */
package com.solvovia.sdk.users.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.domain.model.FilterOffsetParams
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.users.data.rest.UsersApi
import com.solvovia.sdk.users.data.rest.model.request.CustomFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.EmailsSubscriptionPatchBody
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody
import com.solvovia.sdk.users.data.rest.model.request.RecommendationsFilterPatchBody
import com.solvovia.sdk.users.data.rest.model.request.SimLocationPatchBody
import com.solvovia.sdk.users.data.rest.model.request.UserInfoPatchBody
import com.solvovia.sdk.users.data.rest.model.request.UserPatchBody
import com.solvovia.sdk.users.data.rest.model.response.CurrentUserResponse
import com.solvovia.sdk.users.data.rest.model.response.FilterUsersResponse
import com.solvovia.sdk.users.data.rest.model.response.UserResponse
import com.solvovia.sdk.users.data.rest.model.response.UsersSetFilterResponse
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.FilterReaction
import com.solvovia.sdk.users.domain.model.LocationBundle
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserInfo
import com.solvovia.sdk.users.domain.model.UserParams
import com.solvovia.sdk.users.domain.model.UserPatchParams
import com.solvovia.sdk.users.domain.model.UsersSetFilterPatchParams
import com.solvovia.sdk.users.domain.model.filter.FilterResult
import com.solvovia.sdk.users.domain.model.filter.FilterUsersCountResult
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter
import com.solvovia.sdk.users.domain.model.filter.UsersSetFilter
import com.solvovia.sdk.users.domain.model.filter.base.Filter
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.data.rest.model.toFeedUser
import com.solvovia.sdk.users.data.rest.model.toFilterReaction
import com.solvovia.sdk.users.data.rest.model.toFilterReactionRaw
import com.solvovia.sdk.users.data.rest.model.toUser

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import kotlinx.coroutines.rx2.await

import retrofit2.Response

/**
 * Public key name holding the same string as the private PARAM_AVAILABLE_TILL used when reading
 * patch params.
 */
const val PROPERTY_AVAILABLE_TILL = "availableTill"

/**
 * Key of the object that marks a value as an increment; wrapIntoIncrementBlockIfNeeds writes the
 * same key as a literal.
 */
private const val INCREMENT_PROPERTY_NAME = "\$incr"

internal class UsersRestRepository(
    @Network.Http(secure = true) private val usersApi: UsersApi,
    private val soulConfig: SoulConfig,
    private val gson: Gson,
    private val currentUserProvider: CurrentUserProvider,
    private val authStateProvider: AuthStateProvider,
    private val responseHandler: ResponseHandler
) : UsersRepository {

    private companion object {
        const val PARAM_AVAILABLE_TILL: String = "availableTill"
        const val PARAM_LOCATION: String = "location"
        /**
         * Sentinel demo expiration date, the epoch moment, stored in the cached user to mark it as
         * not eligible for demo access.
         */
        val NOT_ELIGIBLE_FOR_DEMO_ACCESS = Date(0)
    }

    /**
     * Also refreshes the cached current user, because requestUser stores every successful
     * response. Fails with IllegalStateException when the response has no additionalInfo, and a
     * missing country code or city name becomes an empty string.
     */
    override fun getGeoIPLocation(): Single<LocationBundle> = requestUser()
        .map {
            val additionalInfo = it.additionalInfo
                ?: error("Additional response info not found")
            LocationBundle(
                location = additionalInfo.location,
                countryCode = additionalInfo.clientCountryCode ?: "",
                cityCode = additionalInfo.clientCityName ?: ""
            )
        }

    override suspend fun getUserParams(): UserParams {
        return responseHandler.handle(usersApi.getUserParams())
            .map {
                UserParams(
                    simCountryCodes = it.simCountryCodes,
                    simNetworkCountryCodes = it.simNetworkCountryCodes,
                    hasUserSetSexuality = it.hasUserSetSexuality,
                    hasBeenPublished = it.hasBeenPublished,
                    emailSubscriptionEnabled = it.emailsUnsubscribed?.let { unsubscribed -> !unsubscribed } ?: true
                )
            }.await()
    }

    override suspend fun patchEmailNotificationsParam(subscribed: Boolean) {
        // Inverted to the server's opt-out flag, so subscribed = true sends emailsUnsubscribed =
        // false.
        val body = EmailsSubscriptionPatchBody(emailsUnsubscribed = !subscribed)
        responseHandler.handle(usersApi.patchEmailNotifications(body)).await()
    }

    override suspend fun patchSimLocationInfo(
        simCountryCodes: List<String>,
        simNetworkCountryCodes: List<String>
    ) {
        val body = SimLocationPatchBody(
            simCountryCodes = simCountryCodes,
            simNetworkCountryCodes = simNetworkCountryCodes
        )
        responseHandler.handle(usersApi.patchSimLocation(body)).await()
    }

    override suspend fun markUserNotEligibleForDemo(notifyUser: Boolean) {
        // The notify request is sent only when asked for, but the cached user is marked not
        // eligible either way; a failing notify request throws before the cache is touched, and
        // with no cached user the cache is left alone.
        if (notifyUser) responseHandler.handle(usersApi.markUserNotifiedAboutDemoExpiration()).await()
        currentUserProvider.currentUser?.copy(demoExpirationDate = NOT_ELIGIBLE_FOR_DEMO_ACCESS)
            ?.let { patchCurrentUserInCache(it).await() }
    }

    /**
     * defer moves the cache check to subscription time instead of call time. Without a cached
     * value it first fetches the user, which fills the cache, and then observes it; a failed
     * fetch, including the credentials check thrown inside requestUser, ends the stream with an
     * error.
     */
    override fun observeCurrentUser(): Observable<CurrentUser> =
        Observable.defer {
            if (currentUserProvider.hasCachedValue()) {
                currentUserProvider.observeCurrentUser()
            } else {
                requestUser().ignoreElement().andThen(currentUserProvider.observeCurrentUser())
            }
        }

    /**
     * The fetched user is stored by the doOnSuccess in requestUser; the response itself is
     * dropped, and only completion or an error reaches the caller.
     */
    override fun refreshCurrentUser(): Completable =
        requestUser().ignoreElement()

    override suspend fun requestDemoAccess() {
        // A 403 SoulApiException means the user may not get demo access, so it becomes the
        // sentinel date instead of an error; every other failure is rethrown unchanged.
        val demoExpirationDate = try {
            responseHandler.handle(usersApi.requestDemoAccess()).await().demoExpirationDate
        } catch (e: Exception) {
            if (e is SoulApiException && e.httpCode == 403) {
                NOT_ELIGIBLE_FOR_DEMO_ACCESS
            } else {
                throw e
            }
        }
        // The resulting date is written only into the local cache, and only when a current user is
        // already cached.
        currentUserProvider.currentUser?.copy(demoExpirationDate = demoExpirationDate)
            ?.let { patchCurrentUserInCache(it).await() }
    }

    override fun writeToPublicWritable(
        userId: String,
        parameterName: String,
        parameter: JsonElement,
        increment: Boolean,
    ): Single<JsonObject> {
        val version = soulConfig.api.users.writableParam.version
        // With increment set, a value such as 5 is sent as {"$incr": 5}; otherwise the parameter
        // is sent as given.
        val jsonElement = wrapIntoIncrementBlockIfNeeds(increment, parameter)

        return responseHandler.handle(
            usersApi.writeToPublicWritable(
                userId = userId,
                parameterName = parameterName,
                version = version,
                body = jsonElement
            )
        ).map { it.publicWritable }
    }

    /**
     * Shared by writeToPublicWritable and convertPatchParamsToJson; when increment is false the
     * same element is returned unwrapped.
     */
    private fun wrapIntoIncrementBlockIfNeeds(
        increment: Boolean,
        element: JsonElement
    ) = if (increment) {
        JsonObject().apply { add("\$incr", element) }
    } else {
        element
    }

    override fun deleteFromPublicWritable(
        userId: String,
        parameterName: String
    ): Single<JsonObject> {
        val version = soulConfig.api.users.writableParam.version
        return responseHandler.handle(
            usersApi.deleteFromPublicWritable(userId, parameterName, version)
        ).map { it.publicWritable }
    }

    override fun getPublicWritable(userId: String): Single<JsonObject> {
        val version = soulConfig.api.users.writableParams.version
        // Only the publicWritable object of the response reaches the caller.
        return responseHandler.handle(usersApi.getPublicWritable(userId, version))
            .map { it.publicWritable }
    }

    private fun requestUser(): Single<CurrentUserResponse> {
        // The check runs when this method is called, not on subscription, so direct callers such
        // as refreshCurrentUser and getGeoIPLocation throw instead of returning a failing stream.
        if (authStateProvider.authState.verificationState != VerificationState.VERIFIED) {
            throw CredentialsNotFoundException()
        }
        val version = soulConfig.api.me.me.version

        return responseHandler.handle(usersApi.getCurrentUser(version), HandleStrategy.REGULAR_SECURED)
            .doOnSuccess {
                val user = it.me.toCurrentUser()
                currentUserProvider.setCurrentUser(user)
            }
    }

    override fun patchCurrentUser(params: UserPatchParams): Completable {
        // An increment needs values to add, so null parameters are rejected before any request is
        // built.
        if (params.isIncrement && params.parameters == null) {
            throw IllegalArgumentException("Trying to increment but parameters is null")
        }

        // Like the check above, this throws at call time, before any Completable is returned.
        if (authStateProvider.authState.verificationState != VerificationState.VERIFIED) {
            throw CredentialsNotFoundException()
        }

        // The cache is replaced with the user the server returns after the patch, not with a copy
        // built from the sent params.
        return responseHandler.handle(
            getAuthenticatedUserPatchRequestData(params),
            HandleStrategy.REGULAR_SECURED
        )
            .map { it.me.toCurrentUser() }
            .doOnSuccess { currentUser -> currentUserProvider.setCurrentUser(currentUser) }
            .ignoreElement()
    }

    override fun patchCurrentUserInCache(user: CurrentUser): Completable {
        // fromAction runs only on subscription, so the cache changes only once the Completable is
        // subscribed or awaited, as the demo methods in this class do.
        return Completable.fromAction { currentUserProvider.setCurrentUser(user) }
    }

    override suspend fun calculateUserCategory() {
        responseHandler.handle(usersApi.calculateUserCategory()).await()
    }

    override fun getUser(userId: String): Single<User> {
        val version = soulConfig.api.users.user.version
        return responseHandler.handle<UserResponse>(usersApi.getUser(userId, version))
            .map { it.user.toUser(user = it.feedUser?.toFeedUser()) }
    }

    override fun getFilter(filterName: String): Single<UsersSetFilter> {
        val version = soulConfig.api.users.filter.version
        return responseHandler.handle<UsersSetFilterResponse>(usersApi.getFilter(filterName, version))
            .map {
                // Missing parts of the response become empty defaults, a new Filter,
                // FilterReaction and JsonObject, so the result never holds nulls.
                UsersSetFilter(
                    filter = it.filter ?: Filter(),
                    reactions = it.reactions.toFilterReaction() ?: FilterReaction(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    override fun getFilterCount(filterName: String): Single<FilterUsersCountResult> {
        val version = soulConfig.api.users.filter.version
        return responseHandler
            .handle(usersApi.getFilterUsersCount(filterName, version, true))
            .map { response -> FilterUsersCountResult(response.meta?.total ?: 0) }
    }

    override fun patchFilter(
        filterName: String,
        params: UsersSetFilterPatchParams
    ): Single<UsersSetFilter> {
        val version = soulConfig.api.users.filter.version
        // Reactions are converted back to their raw form for the request body, while user and
        // settings are passed as they are.
        val requestBody = CustomFilterPatchBody(
            user = params.user,
            reactions = params.reactions.toFilterReactionRaw(),
            settings = params.settings
        )
        return responseHandler.handle<UsersSetFilterResponse>(
            usersApi.patchFilter(filterName, version, requestBody)
        )
            .map {
                // Uses the same empty defaults as getFilter for a missing filter, reactions or
                // settings.
                UsersSetFilter(
                    filter = it.filter ?: Filter(),
                    reactions = it.reactions.toFilterReaction() ?: FilterReaction(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    override fun filterUsers(filterName: String, params: FilterOffsetParams?): Single<FilterResult> {
        val version = soulConfig.api.users.filteredUsers.version

        // Date bounds are converted to DecimalTimestamp; with null params every paging and filter
        // argument is sent as null.
        val since = params?.since?.let { DecimalTimestamp.fromDate(it) }
        val before = params?.before?.let { DecimalTimestamp.fromDate(it) }

        return responseHandler.handle<FilterUsersResponse>(
            usersApi.filterUsers(
                filterName,
                version,
                params?.offset,
                params?.limit,
                since,
                before,
                params?.online,
            )
        ).map { result ->
            FilterResult(result.users.map { it.toUser() }, result.meta)
        }
    }

    override fun getRecommendationsList(
        uniqueToken: String,
        viewingSession: String,
        limit: Int?
    ): Single<List<User>> {
        val version = soulConfig.api.users.recommendationsList.version
        return responseHandler.handle(
            usersApi.getRecommendationsList(version, uniqueToken, viewingSession, limit)
        )
            .map { response -> response.users.map { it.toUser() } }
    }

    override fun getRecommendationsRoulette(): Single<List<User>> {
        val version = soulConfig.api.users.recommendationsRoulette.version
        return responseHandler.handle(usersApi.getRecommendationsRoulette(version))
            .map { response -> response.users.map { it.toUser() } }
    }

    override fun getRecommendationsFilter(): Single<RecommendationsFilter> {
        val version = soulConfig.api.users.recommendationsFilter.version
        return responseHandler.handle(usersApi.getRecommendationsFilter(version))
            .map {
                // A missing filter or settings object becomes an empty default.
                RecommendationsFilter(
                    filter = it.filter ?: Filter(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    override fun patchRecommendationsFilter(params: RecommendationsFilterPatchParams): Single<RecommendationsFilter> {
        val version = soulConfig.api.users.recommendationsFilter.version
        val body = RecommendationsFilterPatchBody(
            filter = params.filter,
            settings = params.settings,
        )
        return responseHandler.handle(usersApi.patchRecommendationsFilter(version, body))
            .map {
                // Uses the same empty defaults as getRecommendationsFilter.
                RecommendationsFilter(
                    filter = it.filter ?: Filter(),
                    settings = it.settings ?: JsonObject()
                )
            }
    }

    /**
     * Chooses the endpoint from the shape of params. Each special case requires filterable to be
     * the only non-empty group with a fixed set of keys, so at most one branch matches; anything
     * else goes to the generic patch of the current user.
     */
    private fun getAuthenticatedUserPatchRequestData(params: UserPatchParams): Single<Response<CurrentUserResponse>> {
        val version = soulConfig.api.me.me.version

        return when {
            isPostRequestPatch(params) -> {
                // The double !! relies on isPostRequestPatch having found both keys in filterable.
                // asLong throws when availableTill is not numeric; a location that is not a JSON
                // object gives a null location, while an object must carry numeric lat and lng.
                val (date, location) = params.parameters!!.filterable!!
                    .let { it[PARAM_AVAILABLE_TILL].asLong to
                            it[PARAM_LOCATION].let { locationJson ->
                                if (locationJson is JsonObject) {
                                    locationJson["lat"].asDouble to
                                            locationJson["lng"].asDouble
                                } else {
                                    null
                                }
                            }
                    }
                val body = PostRequestPatchBody(
                    availableTill = date,
                    location = location?.let { Location(location.first, location.second) }
                )
                usersApi.postRequest(version, body)
            }
            isLocationPatchParams(params) -> {
                val location = params.parameters?.filterable?.get(PARAM_LOCATION)
                // lat and lng are read only when location is a JSON object; anything else, such as
                // an explicit JSON null, sends a null location. Example: {"lat": 1.5, "lng": 2.0}
                // yields Location(1.5, 2.0).
                val lat = if (location is JsonObject) {
                    location["lat"].asDouble
                } else {
                    null
                }
                val lng = if (location is JsonObject) {
                    location["lng"].asDouble
                } else {
                    null
                }
                // lng!! holds because lng is read exactly when lat is.
                val body = LocationPatchBody(
                    location = lat?.let { Location(lat, lng!!) }
                )
                usersApi.patchLocation(version, body)
            }
            isUserInfoPatchParams(params) -> {
                val dateOfBirthJson = params.parameters?.filterable?.get("date_birth")
                val heightJson = params.parameters?.filterable?.get("height")
                // as? keeps a value that is not a primitive from throwing; it becomes a null date
                // or height instead.
                val dateOfBirth = (dateOfBirthJson as? JsonPrimitive)?.asLong
                val height = (heightJson as? JsonPrimitive)?.asInt
                // The presence of the key decides the kind of info, even if its value is not a primitive
                val info = when {
                    dateOfBirthJson != null -> UserInfo.DateOfBirth(dateOfBirth)
                    heightJson != null -> UserInfo.Height(height)
                    else -> throw IllegalArgumentException("Can't patch user info with params $params")
                }
                val body = UserInfoPatchBody(info)
                usersApi.patchInfo(version, body)
            }
            else -> {
                // Params that match none of the special shapes are serialized through Gson and
                // sent to the generic patch endpoint.
                val jsonElement = convertPatchParamsToJson(params)
                usersApi.patchCurrentUser(version, jsonElement)
            }
        }
    }

    /**
     * True only when filterable holds exactly the two keys availableTill and location, and the
     * private, publicVisible and publicWritable groups are null or empty; missing parameters or
     * filterable give false through the elvis defaults. Example: filterable {availableTill,
     * location} with empty other groups matches, while adding any private key does not.
     */
    private fun isPostRequestPatch(params: UserPatchParams) = params.parameters
        ?.filterable
        ?.let {
            it.has(PARAM_AVAILABLE_TILL) &&
                    it.has(PARAM_LOCATION)
        } ?: false &&
            params.parameters?.let {
                (it.private?.size() ?: 0) == 0 &&
                        it.filterable?.size() == 2 &&
                        (it.publicVisible?.size() ?: 0) == 0 &&
                        (it.publicWritable?.size() ?: 0) == 0
            } ?: false

    /**
     * Same rule as isPostRequestPatch, but filterable must hold the location key as its only
     * entry.
     */
    private fun isLocationPatchParams(params: UserPatchParams) = params.parameters
        ?.filterable
        ?.has(PARAM_LOCATION) ?: false &&
            params.parameters?.let {
                (it.private?.size() ?: 0) == 0 &&
                        it.filterable?.size() == 1 &&
                        (it.publicVisible?.size() ?: 0) == 0 &&
                        (it.publicWritable?.size() ?: 0) == 0
            } ?: false

    /**
     * Matches a filterable with a single key that is date_birth or height and no other groups, so
     * the user info branch never sees both keys at once.
     */
    private fun isUserInfoPatchParams(params: UserPatchParams) = params.parameters
        ?.filterable
        ?.let {
            it.has("date_birth") ||
                    it.has("height")
        } ?: false &&
            params.parameters?.let {
                (it.private?.size() ?: 0) == 0 &&
                        it.filterable?.size() == 1 &&
                        (it.publicVisible?.size() ?: 0) == 0 &&
                        (it.publicWritable?.size() ?: 0) == 0
            } ?: false

    /**
     * Turns the params' parameters into a Gson tree via UserPatchBody, then wraps that tree under
     * the increment key when isIncrement is set.
     */
    private fun convertPatchParamsToJson(params: UserPatchParams): JsonElement {
        val requestParams = UserPatchBody(params.parameters)
        val jsonElement: JsonElement = gson.toJsonTree(requestParams)
        return wrapIntoIncrementBlockIfNeeds(params.isIncrement, jsonElement)
    }
}
