/*
 * Builds Google sign-in requests: getOneStepAuthorizationSingle turns a GoogleAuthParams into a
 * GoogleSignInBody with the configured API key and posts it through the AuthApi that
 * getApiForMerge returns for the merge flag, while getExtendSingle sends an email code extension
 * over the unsecured API. Requesting and verifying codes are not offered and fail with
 * UnsupportedOperationException when subscribed. Every request here carries the login endpoint
 * version from SoulConfig.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.GoogleSignInBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

/**
 * Responsible for handling Google authorization
 */
internal class GoogleAuthenticator(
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
    override val credentialsType = CredentialsType.GOOGLE

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> {
        // Deferred so the cast and body are evaluated per subscription; a params object that is
        // not GoogleAuthParams ends the Single with ClassCastException instead of throwing from
        // this method.
        return Single.defer {
            params as GoogleAuthParams
            // The Google auth code travels in the params' password field, and the merge preference
            // is passed through mapMergePreferences before it goes into the body.
            val body = GoogleSignInBody(
                code = params.password,
                apiKey = soulConfig.apiKey,
                merge = params.isMerge,
                mergePreference = mapMergePreferences(params.mergePreference),
                recaptchaToken = params.attestation,
                huaweiSafetyDetect = params.deviceId
            )
            getApiForMerge(params.isMerge).googleSignIn(
                version = soulConfig.api.auth.login.version,
                data = body
            )
        }
    }

    override fun getExtendSingle(login: String, code: String, sessionToken: String): Single<Response<AuthResponse>> {
        // The login is sent as the email field together with the code and session token the caller
        // passes in; this always uses the unsecured API, whatever the merge setting was.
        return Single.defer {
            val body = ExtendEmailCodeBody(email = login, apiKey = soulConfig.apiKey, code = code, sessionToken = sessionToken)
            unsecuredApi.extendEmailVerificationCode(
                version = soulConfig.api.auth.login.version,
                data = body
            )
        }
    }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> {
        // Emits the error on subscription rather than throwing at call time, so callers handle it
        // like any other failed request.
        return Single.error<Response<RequestCodeResponse>>(UnsupportedOperationException(
            "Requesting not supported"
        ))
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        // Verification fails the same way, as an error Single.
        return Single.error<Response<AuthResponse>>(UnsupportedOperationException(
            "Verifying not supported"
        ))
    }
}
