/*
 * Builds the Facebook login request: getOneStepAuthorizationSingle reads a FacebookAuthParams,
 * packs its token, merge choice and device attestation values with the configured API key into a
 * FacebookLoginBody, and posts it through the AuthApi that getApiForMerge returns for the merge
 * flag. Extending, requesting and verifying a code are not offered here, so those three methods
 * return Singles that fail with UnsupportedOperationException once subscribed.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.FacebookLoginBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.FacebookAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

/**
 * Responsible for handling Facebook authorization
 */
internal class FacebookAuthenticator(
    private val soulConfig: SoulConfig,
    @Network.Http(secure = false) private val unsecuredApi: AuthApi,
    @Network.Http(secure = true) securedApi: AuthApi,
    authStorage: AuthDataStorage,
    responseHandler: ResponseHandler,
    authStateProvider: AuthStateProvider,
    currentUserProvider: CurrentUserProvider
) : BaseAuthenticator(
    soulConfig,
    unsecuredApi,
    securedApi,
    authStorage,
    responseHandler,
    authStateProvider,
    currentUserProvider
) {
    /**
     * Marks this authenticator as the handler for the FACEBOOK credential kind.
     */
    override val credentialsType = CredentialsType.FACEBOOK

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> {
        // Defer builds the body only on subscription, so a params object of another type makes the
        // cast below throw ClassCastException inside the Single, and the subscriber gets it as an
        // error instead of it escaping from this call.
        return Single.defer {
            params as FacebookAuthParams
            // The Facebook token arrives in the params' password field; attestation fills the
            // recaptcha token and deviceId fills the huaweiSafetyDetect field.
            val body = FacebookLoginBody(
                token = params.password,
                apiKey = soulConfig.apiKey,
                merge = params.isMerge,
                mergePreference = mapMergePreferences(params.mergePreference),
                recaptchaToken = params.attestation,
                huaweiSafetyDetect = params.deviceId
            )
            // Which API instance is used depends on the merge flag, and the request carries the
            // login endpoint version from SoulConfig.
            getApiForMerge(params.isMerge).facebookLogin(
                version = soulConfig.api.auth.login.version,
                data = body
            )
        }
    }

    override fun getExtendSingle(login: String, code: String, sessionToken: String): Single<Response<AuthResponse>> {
        // Nothing is thrown at call time; the failure reaches the caller only when the Single is
        // subscribed, through the normal error path.
        return Single.error<Response<AuthResponse>>(UnsupportedOperationException(
            "Extending not supported"
        ))
    }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> {
        return Single.error<Response<RequestCodeResponse>>(UnsupportedOperationException(
            "Requesting not supported"
        ))
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        return Single.error<Response<AuthResponse>>(UnsupportedOperationException(
            "Verifying not supported"
        ))
    }
}
