/*
 * Builds the phone-number login calls for BaseAuthenticator: requesting a code, verifying it, and
 * extending a session. Each override returns a deferred Single that reads the endpoint version
 * from soulConfig and packs the caller's values and the configured API key into a request body for
 * AuthApi. Requesting and extending always go through the unsecured API, while verification lets
 * getApiForMerge choose. One-step authorization is not offered for phones.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyPhoneCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

internal class PhoneAuthenticator(
    private val soulConfig: SoulConfig,
    @Network.Http(secure = false) private val unsecuredApi: AuthApi,
    @Network.Http(secure = true) securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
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

    override val credentialsType = CredentialsType.PHONE

    /**
     * The one-step path never reaches the network; subscribers receive an
     * UnsupportedOperationException instead.
     */
    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> =
        Single.error(UnsupportedOperationException("One step authorizing not supported"))

    /**
     * Because of defer, the config and the stored anonymousUserId are read on each subscription,
     * not when the Single is created.
     */
    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> = Single.defer {
        // Any other RequestAuthParams subtype makes this cast throw ClassCastException, which
        // defer hands to subscribers as an error.
        params as PhoneRequestAuthParams

        val apiVersion = soulConfig.api.auth.phoneRequest.version
        // The anonymous user id is sent with the code request as it is stored at subscription
        // time.
        val body = RequestPhoneCodeBody(
            params.login,
            params.method.value,
            soulConfig.apiKey,
            authStorage.anonymousUserId
        )

        unsecuredApi.requestPhoneVerificationCode(apiVersion, body)
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> = Single.defer {
        // Same cast rule as in the request path: a wrong VerifyAuthParams subtype surfaces as an
        // error on the Single.
        params as PhoneVerifyAuthParams

        val apiVersion = soulConfig.api.auth.phoneVerify.version
        val body = VerifyPhoneCodeBody(
            params.login,
            soulConfig.apiKey,
            params.code,
            params.method.value,
            params.isMerge,
            mapMergePreferences(params.mergePreference)
        )

        // getApiForMerge chooses the AuthApi instance from isMerge, so merge and non-merge
        // verifications may use different clients.
        getApiForMerge(params.isMerge).verifyPhoneCode(apiVersion, body)
    }

    /**
     * Unlike request and verify, extend takes the login, code and session token directly rather
     * than a params object.
     */
    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> = Single.defer {
        val apiVersion = soulConfig.api.auth.phoneExtend.version
        val body = ExtendPhoneCodeBody(
            login,
            soulConfig.apiKey,
            code,
            sessionToken
        )

        unsecuredApi.extendPhoneCode(apiVersion, body)
    }

}
