/*
 * Fetches feed users, liked users, cities with reactions, the likes counter, random likes and KoTH
 * data from FeedApi, and maps the responses into domain models. The query methods first turn
 * domain filters into nullable or comma-separated parameters through the private build helpers.
 * Each call's result then goes through ResponseHandler, is mapped inside the returned reactive
 * chain, and is awaited so that callers get a plain suspending result. Location filters are
 * flattened so that at most one of the coordinate, city, region or country parameters is set,
 * chosen by the LocationSource subtype. The class holds no state beyond its two injected
 * collaborators.
 */
package com.solvovia.sdk.users.data

import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.common.domain.model.toCity
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.model.response.toKothResult
import com.solvovia.sdk.users.data.rest.model.toFeedUser
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LikesCounter
import com.solvovia.sdk.users.domain.model.feed.LocationSource
import com.solvovia.sdk.users.domain.model.toSoulGender
import com.solvovia.sdk.users.domain.model.toSoulSexuality

import kotlinx.coroutines.rx2.await

import java.util.Date
import java.util.Locale

internal class FeedRestRepository(
    private val feedApi: FeedApi,
    private val responseHandler: ResponseHandler
) : FeedRepository {

    override suspend fun getFeedUsers(
        startDate: Date,
        endDate: Date?,
        limit: Int,
        filter: FeedFilter,
        sort: List<FeedOrdering>?,
        page: Int?
    ): PaginationResult<FeedUser> {
        // The check runs before any request and throws synchronously from the suspend call. Only
        // an explicit true is rejected: a null or false isOnline still works with an end date.
        if (endDate != null && filter.isOnline == true) {
            throw IllegalArgumentException("Can't use isOnline with endDate")
        }
        val srcDate = DecimalTimestamp.fromDate(startDate)
        val dstDate = endDate?.let { DecimalTimestamp.fromDate(it) }

        var latLng: String? = null
        var cityId: Int? = null
        var regionId: Int? = null
        var countryId: Int? = null
        var isAroundCity: Boolean? = null

        // Only the branch matching the source's subtype assigns its variables. Every other
        // location parameter stays null.
        when (val source = filter.locationSource) {
            is LocationSource.CoordinateSource -> {
                latLng = buildLocationQuery(source)
            }
            is LocationSource.CitySource -> {
                val city = source.city
                cityId = city.id
                // The flag is only ever raised to true. When the source has it false, null is sent
                // rather than false.
                if (source.isAroundCity) {
                    isAroundCity = true
                }
            }
            is LocationSource.RegionSource -> {
                regionId = source.regionId
            }
            is LocationSource.CountrySource -> {
                countryId = source.countryId
            }
        }

        // With an end date the range is requested backwards from it
        val srcDateFormatted = dstDate ?: srcDate
        // The dates swap when an end date is given. For startDate A and endDate B, startAt is B
        // and endAt is A. Without an end date, startAt is A and endAt is null.
        val dstDateFormatted = if (dstDate != null) srcDate else null
        val gender = buildGendersQuery(filter.genders)
        val sexuality = buildSexualitiesQuery(filter.sexualities)
        // This is true only together with an end date, otherwise null. It is never false.
        val forward = if (dstDate != null) true else null
        val users = feedApi.getUsers(
            startAt = srcDateFormatted,
            endAt = dstDateFormatted,
            lookingFor = gender,
            sexuality = sexuality,
            onlyNew = forward,
            isOnline = filter.isOnline,
            havePhoto = filter.hasPhoto,
            inPair = filter.inCouple,
            minAge = filter.age?.from,
            maxAge = filter.age?.to,
            minHeight = filter.height?.from,
            maxHeight = filter.height?.to,
            locationWithRadius = latLng,
            cityId = cityId,
            isAroundCity = isAroundCity,
            regionId = regionId,
            countryId = countryId,
            ordering = buildOrderingQuery(sort),
            page = page,
            pageSize = limit,
            lang = Locale.getDefault().language
        )
        // The response's isLastPage and nextPageKey pass through unchanged. Each raw result item
        // is converted with toFeedUser.
        return responseHandler.handle(users)
            .map { response ->
                val feedUsers = response.result.map { it.toFeedUser() }
                PaginationResult(response.isLastPage, response.nextPageKey, feedUsers)
            }
            .await()
    }

    /**
     * Works like getFeedUsers but sends no date range, sort or page number. Paging instead uses
     * the pageKey passed as the cursor, and limit may be null.
     */
    override suspend fun getFeedLikeUsers(
        pageKey: String?,
        countryIso: String?,
        filter: FeedFilter,
        limit: Int?
    ): PaginationResult<FeedUser> {
        var latLng: String? = null
        var cityId: Int? = null
        var aroundCity: Boolean? = null
        var regionId: Int? = null
        var countryId: Int? = null

        // This uses the same flattening as getFeedUsers: the matching subtype fills its own
        // parameter and the others stay null.
        when (val source = filter.locationSource) {
            is LocationSource.CoordinateSource -> latLng = buildLocationQuery(source)
            is LocationSource.CitySource -> {
                cityId = source.city.id
                // As in getFeedUsers, a false around-city flag is sent as null, not false.
                if (source.isAroundCity) aroundCity = true
            }
            is LocationSource.RegionSource -> regionId = source.regionId
            is LocationSource.CountrySource -> countryId = source.countryId
        }
        val gender = buildGendersQuery(filter.genders)
        val sexuality = buildSexualitiesQuery(filter.sexualities)
        val users = feedApi.getLikeUsers(
            cursor = pageKey,
            endAt = countryIso,
            lookingFor = gender,
            sexuality = sexuality,
            isOnline = filter.isOnline,
            havePhoto = filter.hasPhoto,
            inPair = filter.inCouple,
            minAge = filter.age?.from,
            maxAge = filter.age?.to,
            minHeight = filter.height?.from,
            maxHeight = filter.height?.to,
            locationWithRadius = latLng,
            cityId = cityId,
            isAroundCity = aroundCity,
            regionId = regionId,
            countryId = countryId,
            pageSize = limit,
            lang = Locale.getDefault().language
        )
        // The mapping is identical to getFeedUsers: the paging fields are copied and the items are
        // converted to FeedUser.
        return responseHandler.handle(users)
            .map { response ->
                val feedUsers = response.result.map { it.toFeedUser() }
                PaginationResult(response.isLastPage, response.nextPageKey, feedUsers)
            }
            .await()
    }

    override suspend fun getCitiesWithReactions(): PaginationResult<City> {
        val citiesWithReactions = feedApi
            .getCitiesWithReactions(Locale.getDefault().language)
        // The cities are requested in the device's default language, and each result item is
        // turned into a City with toCity.
        return responseHandler.handle(citiesWithReactions)
            .map { response ->
                val cities = response.result.map { it.toCity() }
                PaginationResult(response.isLastPage, response.nextPageKey, cities)
            }
            .await()
    }

    override suspend fun getLikesCounter(): LikesCounter {
        // Only the counter and the newest like date are taken from the response.
        return responseHandler.handle(feedApi.getLikesCount())
            .map { LikesCounter(it.counter, it.newestLikeDate) }
            .await()
    }

    override suspend fun getRandomLikes(): List<FeedUser> {
        val randomLikes = feedApi
            .getRandomLikes(Locale.getDefault().language)
        // Every random like is explicitly mapped with isKoth = false.
        return responseHandler.handle(randomLikes)
            .map { response -> response.result.map { it.toFeedUser(isKoth = false) } }
            .await()
    }

    override suspend fun isCurrentUserKoTH(): Boolean {
        val response = responseHandler
            .handle(feedApi.getMyKoTH(Locale.getDefault().language))
            .await()
        // Any count of zero or below yields false.
        return response.count > 0
    }

    override suspend fun getKoTH(
        source: LocationSource,
        genders: Set<Gender>?,
        sexualities: Set<Sexuality>?
    ): KothResult {
        var latLng: String? = null
        var cityId: Int? = null
        // KoTH accepts only coordinate or city sources. A region, country or any other source
        // throws before a request is made. The city's around-city flag is ignored here.
        when (source) {
            is LocationSource.CoordinateSource -> {
                latLng = buildLocationQuery(source)
            }
            is LocationSource.CitySource -> {
                cityId = source.city.id
            }
            else -> throw IllegalArgumentException("Can request KoTH by location or cityId only")
        }

        val koth = feedApi
            .getKoTH(
                cityId = cityId,
                searchPlace = latLng,
                lookingFor = buildGendersQuery(genders),
                sexuality = buildSexualitiesQuery(sexualities),
                lang = Locale.getDefault().language
            )
        return responseHandler.handle(koth)
            .map { it.toKothResult() }
            .await()
    }

    /**
     * For example, lat 55.75, lng 37.62 and radiusKm 10.7 give "55.75,37.62,10", because toInt
     * drops the fraction of a floating value. A null radius gives "55.75,37.62".
     */
    private fun buildLocationQuery(source: LocationSource.CoordinateSource): String {
        val radius = source.radiusKm?.let { "," + it.toInt() }.orEmpty()
        return "${source.location.lat},${source.location.lng}$radius"
    }

    private fun buildGendersQuery(genders: Set<Gender>?): String? {
        // A null or empty set sends no gender filter. Otherwise each gender is mapped with
        // toSoulGender and joined with commas in the set's iteration order.
        return if (genders.isNullOrEmpty()) {
            null
        } else {
            genders.joinToString(",", transform = Gender::toSoulGender)
        }
    }

    private fun buildSexualitiesQuery(sexualities: Set<Sexuality>?): String? {
        // This follows the same rule as genders: a null or empty set becomes null, and anything
        // else is mapped with toSoulSexuality and joined with commas.
        return if (sexualities.isNullOrEmpty()) {
            null
        } else {
            sexualities.joinToString(",", transform = Sexuality::toSoulSexuality)
        }
    }

    private fun buildOrderingQuery(ordering: List<FeedOrdering>?): String? {
        return if (ordering.isNullOrEmpty()) {
            null
        } else {
            // The list order is kept, so it sets sort priority. For example, Created ascending
            // followed by Distance descending gives "created_at,-distance".
            ordering.joinToString(",") {
                val order = when (it) {
                    is FeedOrdering.Created -> "created_at"
                    is FeedOrdering.Distance -> "distance"
                    is FeedOrdering.Online -> "is_online"
                }
                // Descending order is marked with a leading minus
                if (!it.asc) {
                    "-$order"
                } else {
                    order
                }
            }
        }
    }
}
