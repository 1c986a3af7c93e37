/*
 * Exposes app-level data (cities, constants, feature flags, animated avatars, promo banners) and
 * review submission by handing every call to an ApplicationRepository. The Rx methods wrap the
 * repository call in Single.defer, so the repository is reached when the Single is subscribed, and
 * again on each resubscription, rather than when the method is called. The suspend methods call
 * the repository directly.
 */
package com.solvovia.sdk.app

import com.google.gson.JsonObject
import com.solvovia.sdk.app.domain.AnimatedAvatar
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.app.domain.PromoBanner
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import io.reactivex.Single

class SoulApplication(
    private val applicationRepository: ApplicationRepository,
) {
    /**
     * A null pageSize is passed to the repository unchanged.
     */
    fun getCities(
        page: Int,
        query: String,
        pageSize: Int? = null,
    ): Single<PaginationResult<City>> =
        Single.defer { applicationRepository.getCities(page, query, pageSize) }

    fun getConstants(namespace: String): Single<JsonObject> =
        Single.defer { applicationRepository.getConstants(namespace) }

    fun getFeatures(): Single<JsonObject> =
        Single.defer { applicationRepository.getFeatures() }

    fun getPopularCities(): Single<List<City>> =
        Single.defer { applicationRepository.getPopularCities() }

    suspend fun getAnimatedAvatars(): List<AnimatedAvatar> =
        applicationRepository.getAnimatedAvatars()

    suspend fun getPromoBanners(): List<PromoBanner> =
        applicationRepository.getPromoBanners()

    suspend fun sendRateAppUserReview(feedback: String) =
        applicationRepository.sendRateAppUserReview(feedback)
}
