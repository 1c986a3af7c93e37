/*
 * Wraps FeedRepository for feed queries: the likes feed, the date-ranged user feed, cities with
 * reactions, the KoTH lookup and the likes counters. Every method is a suspend function that
 * forwards its arguments to the repository and returns its result unchanged. Paging state, such as
 * page tokens, viewing sessions or page numbers, is therefore kept by the caller between calls.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedOrdering
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.feed.KothResult
import com.solvovia.sdk.users.domain.model.feed.LikesCounter
import com.solvovia.sdk.users.domain.model.feed.LocationSource

import java.util.Date

class SoulFeed(
    private val repository: FeedRepository
) {

    suspend fun getCitiesWithReactions(): PaginationResult<City> =
        repository.getCitiesWithReactions()

    /**
     * Pages by pageToken and viewingSession, while getFeedUsers pages by page number within a date
     * range.
     */
    suspend fun getFeedLikeUsers(
        pageToken: String?,
        viewingSession: String?,
        filter: FeedFilter,
        limit: Int? = null
    ): PaginationResult<FeedUser> =
        repository.getFeedLikeUsers(pageToken, viewingSession, filter, limit)

    /**
     * dateFrom is required while dateTo may be null. orderings and page default to null and are
     * forwarded as null when omitted.
     */
    suspend fun getFeedUsers(
        dateFrom: Date,
        dateTo: Date?,
        pageSize: Int,
        filter: FeedFilter,
        orderings: List<FeedOrdering>? = null,
        page: Int? = null
    ): PaginationResult<FeedUser> =
        repository.getFeedUsers(dateFrom, dateTo, pageSize, filter, orderings, page)

    /**
     * genders and sexualities are taken as sets, so each value reaches the repository at most
     * once.
     */
    suspend fun getKoTH(
        source: LocationSource,
        genders: Set<Gender>,
        sexualities: Set<Sexuality>
    ): KothResult =
        repository.getKoTH(source, genders, sexualities)

    suspend fun getLikesCounter(): LikesCounter =
        repository.getLikesCounter()

    suspend fun getRandomLikes(): List<FeedUser> =
        repository.getRandomLikes()

    suspend fun isCurrentUserKoTH(): Boolean =
        repository.isCurrentUserKoTH()
}
