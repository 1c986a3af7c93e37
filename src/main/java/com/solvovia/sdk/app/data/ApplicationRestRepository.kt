/*
 * Implements the app repository over two AppApi clients, one secured and one unsecured. Each raw
 * Retrofit call passes through ResponseHandler, and the handled body is then mapped into domain
 * models. Constants and animated avatars use the unsecured client with the API key and
 * REGULAR_UNSECURED. Cities, banners and reviews use the secured client with the handler's default
 * strategy. Features pick the client and strategy from the current verification state. The suspend
 * methods await the Rx result, so handler failures surface as thrown exceptions.
 */
package com.solvovia.sdk.app.data

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.app.data.rest.AppApi
import com.solvovia.sdk.app.data.rest.model.FeaturesResponse
import com.solvovia.sdk.app.data.rest.model.PromoBannerRaw
import com.solvovia.sdk.app.data.rest.model.request.RateAppUserFeedbackBody
import com.solvovia.sdk.app.data.rest.model.toAnimatedAvatar
import com.solvovia.sdk.app.data.rest.model.toPromoBanner
import com.solvovia.sdk.app.domain.AnimatedAvatar
import com.solvovia.sdk.app.domain.ApplicationRepository
import com.solvovia.sdk.app.domain.PromoBanner
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.common.domain.model.PaginationResult
import com.solvovia.sdk.common.domain.model.toCity
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import retrofit2.Response
import java.util.Locale

internal class ApplicationRestRepository(
    @Network.Http(secure = false)
    private val unsecuredAppApi: AppApi,
    @Network.Http(secure = true)
    private val securedAppApi: AppApi,
    private val soulConfig: SoulConfig,
    private val authStorage: AuthDataStorage,
    private val appStateProvider: AuthStateProvider,
    private val responseHandler: ResponseHandler,
) : ApplicationRepository {

    override suspend fun getAnimatedAvatars(): List<AnimatedAvatar> =
        responseHandler.handle(
            unsecuredAppApi.getAnimatedAvatars(soulConfig.apiKey),
            HandleStrategy.REGULAR_UNSECURED
        ).map { response ->
            response.result.map { it.toAnimatedAvatar() }
        }.await()

    /**
     * The language code comes from the device default locale when this method runs, not when the
     * Single is subscribed.
     */
    override fun getCities(
        page: Int, query: String, pageSize: Int?
    ): Single<PaginationResult<City>> =
        responseHandler.handle(
            securedAppApi.getCities(query, Locale.getDefault().language, page, pageSize)
        ).map { response ->
            val cities = response.result.map { it.toCity() }
            // The paging flags are copied from the response so the caller can ask for the next
            // page with nextPageKey. Cities keep the server's order.
            PaginationResult(response.isLastPage, response.nextPageKey, cities)
        }

    /**
     * The constants version comes from SoulConfig, so the same namespace can return different
     * content when the configured version changes.
     */
    override fun getConstants(namespace: String): Single<JsonObject> =
        responseHandler.handle(
            unsecuredAppApi.getConstants(
                namespace = namespace,
                version = soulConfig.api.app.constants.version,
                apiKey = soulConfig.apiKey
            ),
            HandleStrategy.REGULAR_UNSECURED
        ).map { it.constants }

    override fun getPopularCities(): Single<List<City>> =
        responseHandler.handle(securedAppApi.getPopularCities(Locale.getDefault().language)).map { response ->
            response.result.map { rawCity -> rawCity.toCity() }
        }

    override suspend fun getPromoBanners(): List<PromoBanner> =
        responseHandler.handle(securedAppApi.getPromoBanners(Locale.getDefault().language))
            .map { it.map(PromoBannerRaw::toPromoBanner) }.await()

    /**
     * ignoreElement drops the response body, so await resumes with Unit on success or throws on
     * failure.
     */
    override suspend fun sendRateAppUserReview(feedback: String) =
        responseHandler.handle(securedAppApi.postRateAppUserReview(RateAppUserFeedbackBody(feedback)))
            .ignoreElement().await()

    /**
     * Defer makes each subscription read the auth state and the anonymous id afresh. Without it, a
     * Single built before verification would keep sending the anonymous request after the user is
     * verified.
     */
    override fun getFeatures(): Single<JsonObject> =
        Single.defer {
            val (strategy, request) = getRequestData(
                appStateProvider.authState,
                soulConfig.apiKey
            )

            responseHandler.handle(request, strategy).map { it.features }
        }

    private fun getRequestData(
        authState: AuthState,
        apiKey: String,
    ): Pair<HandleStrategy, Single<Response<FeaturesResponse>>> {
        val version = soulConfig.api.app.features.version

        // Only VERIFIED takes the secured path. Every other verification state falls through to
        // the anonymous request.
        return if (authState.verificationState == VerificationState.VERIFIED) {
            Pair(
                HandleStrategy.REGULAR_SECURED,
                securedAppApi.getFeatures(version, apiKey)
            )
        } else {
            // The anonymous id stored in AuthDataStorage is sent so the server can tell unverified
            // clients apart.
            val anonymousId = authStorage.anonymousUserId
            Pair(
                HandleStrategy.REGULAR_UNSECURED,
                unsecuredAppApi.getFeaturesAnonymous(version, apiKey, anonymousId)
            )
        }
    }
}
