package com.solvovia.sdk.app.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import io.reactivex.Single

interface ApplicationRepository {
    fun getConstants(name: String): Single<JsonObject>
    fun getFeatures(): Single<JsonObject>
    suspend fun getPromoBanners(): List<PromoBanner>
    suspend fun getAnimatedAvatars(): List<AnimatedAvatar>
    /**
     * A null pageSize leaves the page size to the server; page picks the PaginationResult slice.
     */
    fun getCities(
        page: Int,
        query: String,
        pageSize: Int?
    ): Single<PaginationResult<City>>

    fun getPopularCities(): Single<List<City>>
    suspend fun sendRateAppUserReview(feedback: String)
}
