/*
 * Declares suspend queries for feed users, users who liked, like counters, random likes, cities
 * with reactions and KoTH results. Most list queries return a PaginationResult, but getRandomLikes
 * returns a plain List.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LikesCounter
import com.solvovia.sdk.users.domain.model.feed.LocationSource

import java.util.Date

interface FeedRepository {

    /**
     * Takes a required from date and an optional to date; fields and limit are nullable, and
     * reactionsCount and filter must always be given.
     */
    suspend fun getFeedUsers(
        from: Date,
        to: Date?,
        reactionsCount: Int,
        filter: FeedFilter,
        fields: List<FeedOrdering>?,
        limit: Int?
    ): PaginationResult<FeedUser>

    /**
     * Pages by a nullable cursor instead of a date window; city and limit may also be null.
     */
    suspend fun getFeedLikeUsers(
        cursor: String?,
        city: String?,
        filter: FeedFilter,
        limit: Int?
    ): PaginationResult<FeedUser>

    suspend fun getLikesCounter(): LikesCounter
    suspend fun getRandomLikes(): List<FeedUser>
    suspend fun getCitiesWithReactions(): PaginationResult<City>

    /**
     * The gender and sexuality sets are nullable, so a null set is a different argument from an
     * empty set.
     */
    suspend fun getKoTH(
        locationSource: LocationSource,
        genders: Set<Gender>?,
        sexualities: Set<Sexuality>?
    ): KothResult

    suspend fun isCurrentUserKoTH(): Boolean
}
