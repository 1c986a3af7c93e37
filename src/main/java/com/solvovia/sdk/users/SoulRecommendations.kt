/*
 * Exposes the recommendation list, the roulette and the recommendations filter as RxJava Singles
 * backed by UsersRepository. Single.defer postpones each repository call until subscription.
 * Building a Single therefore calls nothing, and resubscribing, for example on retry, calls the
 * repository again.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.users.domain.UsersRepository
import com.solvovia.sdk.users.domain.model.RecommendationsFilterPatchParams
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.filter.RecommendationsFilter

import io.reactivex.Single

class SoulRecommendations(private val usersRepository: UsersRepository) {

    fun getRecommendationsFilter(): Single<RecommendationsFilter> =
        Single.defer { usersRepository.getRecommendationsFilter() }

    /**
     * Unlike the likes paging in SoulFeed, pageToken and viewingSession are non-null here. limit
     * defaults to null.
     */
    fun getRecommendationsList(
        pageToken: String, viewingSession: String, limit: Int? = null
    ): Single<List<User>> =
        Single.defer { usersRepository.getRecommendationsList(pageToken, viewingSession, limit) }

    fun getRecommendationsRoulette(): Single<List<User>> =
        Single.defer { usersRepository.getRecommendationsRoulette() }

    fun patchRecommendationsFilter(
        params: RecommendationsFilterPatchParams
    ): Single<RecommendationsFilter> =
        Single.defer { usersRepository.patchRecommendationsFilter(params) }
}
