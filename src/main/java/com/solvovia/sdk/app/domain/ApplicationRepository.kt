package com.solvovia.sdk.app.domain

import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import io.reactivex.b0_2

interface ApplicationRepository {
    fun getConstants(name: String): b0_2<JsonObject>
    fun getFeatures(): b0_2<JsonObject>
    suspend fun getPromoBanners(): List<PromoBanner>
    suspend fun getAnimatedAvatars(): List<AnimatedAvatar>
    /**
     * Null query or countryId omits that filter; page picks the PaginationResult slice.
     */
    fun getCities(
        page: Int,
        query: String?,
        countryId: Int?
    ): b0_2<PaginationResult<City>>

    fun getPopularCities(): b0_2<List<City>>
    suspend fun sendRateAppUserReview(feedback: String)
}
