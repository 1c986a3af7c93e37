/*
 * Handles login-and-password authorization: getOneStepAuthorizationSingle either registers a new
 * account or logs in an existing one, depending on the isNewUser flag of the PasswordAuthParams,
 * and sends through the AuthApi that getApiForMerge returns for the merge flag. getExtendSingle
 * reuses the login endpoint on the unsecured API, sending the code as the password. Requesting and
 * verifying codes fail with UnsupportedOperationException on subscription. authStorage is kept as
 * a property here because registration reads its anonymous user id.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.LoginBody
import com.solvovia.sdk.auth.data.rest.model.request.RegisterBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider
import io.reactivex.Single
import retrofit2.Response

/**
 * Responsible for handling Login+Password authorization
 */
internal class LoginPassAuthenticator(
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
    override val credentialsType = CredentialsType.PASSWORD

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> {
        // Deferred so the cast, the storage read and the body are all evaluated per subscription;
        // params that are not PasswordAuthParams end the Single with ClassCastException.
        return Single.defer {
            params as PasswordAuthParams
            // Registration uses the register endpoint version while login uses the login endpoint
            // version, so the two can be configured apart in SoulConfig.
            if (params.isNewUser) {
                // anonymousUserId is read when the Single runs, so whatever id is stored at
                // subscription time is the one sent with the new account.
                val body = RegisterBody(
                    login = params.login,
                    password = params.password,
                    apiKey = soulConfig.apiKey,
                    anonymousId = authStorage.anonymousUserId,
                    merge = params.isMerge,
                    mergePreference = mapMergePreferences(params.mergePreference)
                )
                getApiForMerge(params.isMerge)
                    .register(soulConfig.api.auth.register.version, body)
            } else {
                // LoginBody carries no anonymous id; only the registration branch sends the stored
                // anonymous user.
                val body = LoginBody(
                    login = params.login,
                    password = params.password,
                    apiKey = soulConfig.apiKey,
                    merge = params.isMerge,
                    mergePreference = mapMergePreferences(params.mergePreference)
                )
                getApiForMerge(params.isMerge).login(
                    version = soulConfig.api.auth.login.version,
                    data = body
                )
            }
        }
    }

    override fun getExtendSingle(
        login: String,
        code: String,
        sessionToken: String
    ): Single<Response<AuthResponse>> {
        // Sends a LoginBody with the code as the password and no merge or merge preference
        // arguments, so those take LoginBody's default values; sessionToken is not used, and the
        // unsecured API is always chosen.
        return Single.defer {
            unsecuredApi.login(
                version = soulConfig.api.auth.login.version,
                data = LoginBody(
                    login = login,
                    password = code,
                    apiKey = soulConfig.apiKey
                )
            )
        }
    }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> {
        // Emits the error on subscription rather than throwing when this method is called.
        return Single.error<Response<RequestCodeResponse>>(UnsupportedOperationException(
            "Requesting not supported"
        ))
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        // Verification is rejected the same way, as an error Single.
        return Single.error<Response<AuthResponse>>(UnsupportedOperationException(
            "Verifying not supported"
        ))
    }
}
