/*
 * Declares the Retrofit search endpoints for the user feed, the likes feed, random likes, the
 * likes counter, cities with reactions and the KoTH lists. The two feed queries take nearly the
 * same filters, but getUsers pages by page number while getLikeUsers pages by a cursor string and
 * has no only_new or ordering. Retrofit leaves out any query parameter whose argument is null, so
 * callers pass null for filters they don't apply.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.app.data.rest.model.RandomLikesResponse
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.rest.PaginationResponse
import com.solvovia.sdk.users.data.rest.model.CityRaw
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw
import com.solvovia.sdk.users.data.rest.model.response.KothResponse
import com.solvovia.sdk.users.data.rest.model.response.LikesCounterResponse
import com.solvovia.sdk.users.data.rest.model.response.MyKothResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FeedApi {
    /**
     * Retrofit puts parameters marked encoded = true (looking_for, sexuality, location_with_radius
     * and ordering) into the URL exactly as given. The caller must supply any percent escapes they
     * need, because Retrofit adds none.
     */
    @GET("/search/feed/")
    fun getUsers(
        @Query("start_at")
        startAt: DecimalTimestamp?,
        @Query("end_at")
        endAt: DecimalTimestamp?,
        @Query("looking_for", encoded = true)
        lookingFor: String?,
        @Query("sexuality", encoded = true)
        sexuality: String?,
        @Query("only_new")
        onlyNew: Boolean?,
        @Query("is_online")
        isOnline: Boolean?,
        @Query("have_photo")
        havePhoto: Boolean?,
        @Query("in_pair")
        inPair: Boolean?,
        @Query("age_min")
        minAge: Int?,
        @Query("age_max")
        maxAge: Int?,
        @Query("height_min")
        minHeight: Int?,
        @Query("height_max")
        maxHeight: Int?,
        @Query("location_with_radius", encoded = true)
        locationWithRadius: String?,
        @Query("city_id")
        cityId: Int?,
        @Query("is_around_city")
        isAroundCity: Boolean?,
        @Query("region_id")
        regionId: Int?,
        @Query("country_id")
        countryId: Int?,
        @Query("ordering", encoded = true)
        ordering: String?,
        @Query("page")
        page: Int?,
        @Query("page_size")
        pageSize: Int?,
        @Query("lang")
        lang: String?
    ): Single<Response<PaginationResponse<FeedUserRaw>>>

    /**
     * Pages by the cursor string instead of a page number. end_at is a plain String here rather
     * than a DecimalTimestamp as in getUsers, so the caller formats it.
     */
    @GET("/search_likes/feed/")
    fun getLikeUsers(
        @Query("cursor")
        cursor: String?,
        @Query("end_at")
        endAt: String?,
        @Query("looking_for", encoded = true)
        lookingFor: String?,
        @Query("sexuality", encoded = true)
        sexuality: String?,
        @Query("is_online")
        isOnline: Boolean?,
        @Query("have_photo")
        havePhoto: Boolean?,
        @Query("in_pair")
        inPair: Boolean?,
        @Query("age_min")
        minAge: Int?,
        @Query("age_max")
        maxAge: Int?,
        @Query("height_min")
        minHeight: Int?,
        @Query("height_max")
        maxHeight: Int?,
        @Query("location_with_radius", encoded = true)
        locationWithRadius: String?,
        @Query("city_id")
        cityId: Int?,
        @Query("is_around_city")
        isAroundCity: Boolean?,
        @Query("region_id")
        regionId: Int?,
        @Query("country_id")
        countryId: Int?,
        @Query("page_size")
        pageSize: Int?,
        @Query("lang")
        lang: String?
    ): Single<Response<PaginationResponse<FeedUserRaw>>>

    @GET("/search_likes/random/")
    fun getRandomLikes(
        @Query("lang")
        lang: String?,
    ): Single<Response<RandomLikesResponse>>

    @GET("/search_likes/feed/counter/")
    fun getLikesCount(): Single<Response<LikesCounterResponse>>

    @GET("/search_likes/cities/")
    fun getCitiesWithReactions(
        @Query("lang")
        lang: String?
    ): Single<Response<PaginationResponse<CityRaw>>>

    /**
     * The searchPlace argument is sent under the location_with_radius key, the same one the feed
     * calls use, and it is also sent unencoded.
     */
    @GET("/koth/feed/")
    fun getKoTH(
        @Query("city_id")
        cityId: Int?,
        @Query("location_with_radius", encoded = true)
        searchPlace: String?,
        @Query("looking_for", encoded = true)
        lookingFor: String?,
        @Query("sexuality", encoded = true)
        sexuality: String?,
        @Query("lang")
        lang: String?,
    ): Single<Response<KothResponse>>

    @GET("/koth/my/")
    fun getMyKoTH(
        @Query("lang")
        lang: String?,
    ): Single<Response<MyKothResponse>>
}
