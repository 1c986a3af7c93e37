/*
 * Supplies the email-specific requests to the base authenticator, which handles the responses and
 * storage. The requests are for an email code, for verifying that code, and for extending the
 * session. One-step sign-in returns an error Single. Each request is wrapped in Single.defer, so
 * config values and the stored anonymous id are read at subscription time. Request and verify
 * choose their API through getApiForMerge, and extend always uses the unsecured API.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.request.ExtendEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.RequestEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.request.VerifyEmailCodeBody
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.domain.CurrentUserProvider

import io.reactivex.Single

import retrofit2.Response

/**
 * unsecuredApi and authStorage are kept as properties here as well, because getExtendSingle and
 * getRequestSingle use them directly.
 */
internal class EmailAuthenticator(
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

    override val credentialsType = CredentialsType.EMAIL

    override fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>> {
        // Returning an error Single instead of throwing keeps the failure inside the stream that
        // authorize builds.
        return Single.error(UnsupportedOperationException("One step authorizing not supported"))
    }

    override fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>> {
        return Single.defer {
            val version = soulConfig.api.auth.emailRequest.version

            // Only EmailRequestAuthParams can ask for a merge, and any other RequestAuthParams
            // counts as a non-merge. For example, EmailRequestAuthParams with isMerge = true goes
            // through securedApi and sends no anonymousUserId.
            val merge = params is EmailRequestAuthParams && params.isMerge

            // The anonymous id is sent only on a non-merge request. The captcha and attestation
            // fields are null unless the params are EmailRequestAuthParams.
            RequestEmailCodeBody(
                email = params.login,
                apiKey = soulConfig.apiKey,
                anonymousUserId = if (merge) null else authStorage.anonymousUserId,
                captchaToken = (params as? EmailRequestAuthParams)?.captchaToken,
                attestationResult = (params as? EmailRequestAuthParams)?.attestationResult
            ).let { requestCodeBody ->
                getApiForMerge(merge)
                    .requestEmailVerificationCode(version, requestCodeBody)
            }
        }
    }

    override fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>> {
        return Single.defer {
            // Inside run, login, code and isMerge refer to params, and isMerge sets both the merge
            // flag in the body and the API used. The value built here is the API call Single that
            // defer returns.
            val verifyBody = params.run {
                val version = soulConfig.api.auth.emailVerify.version

                VerifyEmailCodeBody(
                    email = login,
                    apiKey = soulConfig.apiKey,
                    code = code,
                    merge = isMerge,
                    mergePreference = mapMergePreferences(params.mergePreference)
                ).let { verifyEmailCodeBody ->
                    getApiForMerge(isMerge)
                        .verifyEmailCode(version, verifyEmailCodeBody)
                }
            }

            verifyBody
        }
    }

    override fun getExtendSingle(
        savedLogin: String,
        savedCode: String,
        savedToken: String
    ): Single<Response<AuthResponse>> {
        // Sends the stored email and code back along with the session token, always through
        // unsecuredApi, whether or not the session came from a merge.
        return Single.defer {
            val version = soulConfig.api.auth.emailExtend.version
            ExtendEmailCodeBody(
                email = savedLogin,
                apiKey = soulConfig.apiKey,
                code = savedCode,
                sessionToken = savedToken
            ).let {
                unsecuredApi.extendEmailVerificationCode(version, it)
            }
        }
    }
}
