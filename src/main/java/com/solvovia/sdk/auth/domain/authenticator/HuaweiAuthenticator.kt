/*
 * Builds Huawei sign-in requests: getOneStepAuthorizationSingle turns a HuaweiAuthParams into a
 * HuaweiSignInBody with the configured API key and a fixed redirect URI, then posts it through the
 * AuthApi that getApiForMerge returns for the merge flag. getExtendSingle sends an email code
 * extension over the unsecured API. Requesting and verifying codes fail with
 * UnsupportedOperationException on subscription, and every request uses the login endpoint version
 * from SoulConfig.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.HuaweiSignInBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.HuaweiAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

/**
 * Fixed redirect URI placed in every Huawei sign-in body; changing it changes what the server
 * receives on each one-step login.
 */
private const val HMS_REDIRECT_URL = "hms://redirect_uri"

/**
 * Responsible for handling Huawei authorization
 */
internal class HuaweiAuthenticator(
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
     * Marks this authenticator as the handler for the HUAWEI credential kind.
     */
    override val credentialsType = CredentialsType.HUAWEI
    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> {
        // Defer keeps the cast and body building inside the Single, so a params object of the
        // wrong type surfaces as a ClassCastException error on subscription.
        return Single.defer {
            params as HuaweiAuthParams
            // The Huawei auth code comes from the params' password field; unlike the Google and
            // Facebook bodies, this one also carries the redirect URI.
            val body = HuaweiSignInBody(
                code = params.password,
                apiKey = soulConfig.apiKey,
                merge = params.isMerge,
                mergePreference = mapMergePreferences(params.mergePreference),
                recaptchaToken = params.attestation,
                huaweiSafetyDetect = params.deviceId,
                redirectUri = HMS_REDIRECT_URL
            )
            getApiForMerge(params.isMerge).huaweiSignIn(
                version = soulConfig.api.auth.login.version,
                data = body
            )
        }
    }

    override fun getExtendSingle(login: String, code: String, sessionToken: String): Single<Response<AuthResponse>> {
        // The login goes into the email field with the caller's code and session token, always
        // over the unsecured API regardless of any merge choice.
        return Single.defer {
            val body = ExtendEmailCodeBody(email = login, apiKey = soulConfig.apiKey, code = code, sessionToken = sessionToken)
            unsecuredApi.extendEmailVerificationCode(
                version = soulConfig.api.auth.login.version,
                data = body
            )
        }
    }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> {
        // Fails only when subscribed, so the caller sees the UnsupportedOperationException through
        // the Single's error path.
        return Single.error<Response<RequestCodeResponse>>(UnsupportedOperationException(
            "Requesting not supported"
        ))
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        // Verification is rejected the same way.
        return Single.error<Response<AuthResponse>>(UnsupportedOperationException(
            "Verifying not supported"
        ))
    }
}
