/*
 * Runs the sign-in flows for one credentials type. Subclasses build the network Singles for the
 * one-step, request, verify and extend calls, and this class sends each through the response
 * handler. On success it writes the type, login, code, token and user id to storage, refreshes the
 * auth state and sets the current user. Merge flows use the secured API and the secured handle
 * strategy, and the other flows use the unsecured ones. extendAuth reuses the login, code and
 * session token saved by an earlier authorize or verifyAuth. logout clears local data unless the
 * server is unreachable, while deleteAccount clears it only on success.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.AuthApi
import com.solvovia.sdk.auth.data.rest.model.response.AuthResponse
import com.solvovia.sdk.auth.data.rest.model.response.Authorization
import com.solvovia.sdk.auth.data.rest.model.response.RequestCodeResponse
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.AuthResult
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.VerificationState
import com.solvovia.sdk.auth.domain.model.authParams.base.MergeParams
import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams
import com.solvovia.sdk.common.data.rest.handler.HandleStrategy
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.common.error.TokenNotFoundException
import com.solvovia.sdk.users.data.rest.model.toCurrentUser
import com.solvovia.sdk.users.domain.CurrentUserProvider

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.rx2.await

import retrofit2.Response

/**
 * Both API instances are kept here: getApiForMerge chooses between them, and logout and
 * deleteAccount always call securedApi.
 */
internal abstract class BaseAuthenticator(
    private val soulConfig: SoulConfig,
    private val unsecuredApi: AuthApi,
    private val securedApi: AuthApi,
    private val authStorage: AuthDataStorage,
    private val responseHandler: ResponseHandler,
    private val authStateProvider: AuthStateProvider,
    private val currentUserProvider: CurrentUserProvider
) : SoulAuthenticator {

    /**
     * Storage writes and the state refresh sit in doOnSuccess, so a failed call leaves the saved
     * session as it was. isNewUser is taken from the caller's params, not from the server.
     */
    override fun authorize(params: OneStepAuthParams): Single<AuthResult> {
        return responseHandler.handle(
            getOneStepAuthorizationSingle(params),
            getHandleStrategy(params)
        ).doOnSuccess { response ->
            authStorage.type = credentialsType
            authStorage.login = params.login
            // The password is stored as code so that extendAuth can later send it back as
            // savedCode.
            authStorage.code = params.password
            // Token and user are written before refreshAuthState is called, and the same order is
            // used in verifyAuth and performExtendAuth.
            saveAuthData(response)
            authStateProvider.refreshAuthState()
        }.map {
            AuthResult(isNewUser = params.isNewUser)
        }
    }

    /**
     * handleRaw yields a value that is destructured into two parts, the second being the
     * AuthResponse. Unlike authorize, isNewUser here comes from the server response.
     */
    override fun verifyAuth(params: VerifyAuthParams): Single<AuthResult> {
        return responseHandler.handleRaw(
            getVerifySingle(params),
            getHandleStrategy(params)
        ).doOnSuccess { (_, response) ->
            authStorage.type = credentialsType
            authStorage.login = params.login
            authStorage.code = params.code
            saveAuthData(response)
            authStateProvider.refreshAuthState()
        }.map { (_, response) ->
            AuthResult(isNewUser = response.isNewUser)
        }
    }

    /**
     * This is the first step of the two-step flow, so only the type and login are saved here. The
     * code and token are saved later by verifyAuth.
     */
    override fun requestAuth(params: RequestAuthParams): Completable {
        return responseHandler.handle(
            getRequestSingle(params),
            HandleStrategy.REGULAR_UNSECURED
        ).doOnSuccess {
            // If the user is already verified with a different credentials type, the request is
            // still sent, but storage and state are left untouched, so the existing session is not
            // overwritten.
            val authState = authStateProvider.authState
            if (
                authState.verificationState == VerificationState.VERIFIED &&
                authState.credentialsType != credentialsType
            ) {
                return@doOnSuccess
            }

            authStorage.type = credentialsType
            authStorage.login = params.login
            authStateProvider.refreshAuthState()
        }.ignoreElement()
    }

    /**
     * defer reads storage when the Completable is subscribed, not when extendAuth is called, so a
     * Completable built before sign-in still sees the values saved later.
     */
    override fun extendAuth(): Completable {
        return Completable.defer {
            val savedLogin = authStorage.login
            val savedCode = authStorage.code
            val savedToken = authStorage.token?.sessionToken

            val extendCompletable = when {
                // Credentials are checked before the token, so when nothing is saved the error is
                // CredentialsNotFoundException.
                savedLogin == null || savedCode == null -> Completable.error(CredentialsNotFoundException())
                savedToken == null -> Completable.error(TokenNotFoundException())
                else -> performExtendAuth(savedLogin, savedCode, savedToken)
            }

            extendCompletable
        }
    }

    /**
     * This matches getApiForMerge: a merge gets the secured strategy and securedApi, and a
     * non-merge gets the unsecured strategy and API.
     */
    private fun getHandleStrategy(params: MergeParams): HandleStrategy {
        return when (params.isMerge) {
            true -> HandleStrategy.REGULAR_SECURED
            false -> HandleStrategy.REGULAR_UNSECURED
        }
    }

    /**
     * On success the new token and user replace the stored ones, while the saved type, login and
     * code stay as they were.
     */
    private fun performExtendAuth(
        savedLogin: String,
        savedCode: String,
        savedToken: String
    ): Completable {
        return responseHandler.handle(
            getExtendSingle(savedLogin, savedCode, savedToken),
            HandleStrategy.REFRESH
        ).doOnSuccess { response ->
            saveAuthData(response)
            authStateProvider.refreshAuthState()
        }.ignoreElement()
    }

    override fun logout(): Completable {
        return responseHandler.handle(
            securedApi.logout(soulConfig.api.auth.logout.version),
            HandleStrategy.LOGOUT
        )
            .doOnEvent { _, ex ->
                // Local session data is kept when the server could not be reached
                when (ex) {
                    is ConnectionException -> return@doOnEvent
                    else -> {
                        // Any other outcome, whether success or a different error, clears storage,
                        // refreshes the state and drops the current user. For example, a
                        // server-side rejection still signs the user out locally.
                        authStorage.clear()
                        authStateProvider.refreshAuthState()
                        currentUserProvider.clearCurrentUser()
                    }
                }
            }
            .ignoreElement()
    }

    /**
     * await suspends until the Completable ends and rethrows any failure. Unlike logout, local
     * data is cleared only when the call succeeds.
     */
    override suspend fun deleteAccount() {
        responseHandler.handle(
            securedApi.deleteAccount(),
            HandleStrategy.LOGOUT
        ).doOnSuccess {
            authStorage.clear()
            authStateProvider.refreshAuthState()
            currentUserProvider.clearCurrentUser()
        }.ignoreElement()
            .await()
    }

    /**
     * This is shared by authorize, verifyAuth and performExtendAuth. It does not touch type, login
     * or code, which each caller sets itself.
     */
    private fun saveAuthData(response: AuthResponse) {
        val token = response.authorization.mapToken()
        authStorage.token = token

        val serverUser = response.me.toCurrentUser()
        authStorage.userId = serverUser.id
        currentUserProvider.setCurrentUser(serverUser)
    }

    /**
     * Subclasses use this for merge requests so that they travel over securedApi, in line with the
     * secured strategy chosen in getHandleStrategy.
     */
    protected fun getApiForMerge(merge: Boolean): AuthApi {
        return if (merge) securedApi else unsecuredApi
    }

    /**
     * Converts the enum to the lowercase string placed in request bodies, and leaves null as null.
     */
    protected fun mapMergePreferences(preference: MergePreference?): String? {
        return when (preference) {
            null -> null
            MergePreference.SESSION -> "session"
            MergePreference.CREDENTIALS -> "credentials"
            MergePreference.OLDER -> "older"
            MergePreference.NEWER -> "newer"
        }
    }

    private fun Authorization.mapToken(): Token {
        return Token(sessionToken, expiresTime)
    }

    /**
     * Written to authStorage.type, and compared with the verified type in requestAuth.
     */
    abstract val credentialsType: CredentialsType

    protected abstract fun getOneStepAuthorizationSingle(params: OneStepAuthParams): Single<Response<AuthResponse>>

    protected abstract fun getRequestSingle(params: RequestAuthParams): Single<Response<RequestCodeResponse>>

    protected abstract fun getVerifySingle(params: VerifyAuthParams): Single<Response<AuthResponse>>

    /**
     * Receives the login, code and session token that extendAuth read from storage, none of them
     * null at this point.
     */
    protected abstract fun getExtendSingle(
        savedLogin: String,
        savedCode: String,
        savedToken: String
    ): Single<Response<AuthResponse>>
}
