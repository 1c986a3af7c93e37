/*
 * Picks a SoulAuthenticator by credentials type from a map of lazily created instances. Callers
 * either pass auth params, whose class selects the type, or ask for the authenticator matching the
 * credentials type of the current auth state. A type with no map entry raises an
 * IllegalStateException.
 */
package com.solvovia.sdk.auth.domain.authenticator

import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.FacebookAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.HuaweiAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.PhoneVerifyAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.base.AuthParams
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import dagger.Lazy

class AuthenticatorProvider(
    private val authenticators: Map<CredentialsType, Lazy<SoulAuthenticator>>,
    private val authStateProvider: AuthStateProvider
) {

    /**
     * Returns an authenticator by [params].
     * It can be used for sign in or sign up
     *
     * @throws IllegalArgumentException if params of the unknown type
     */
    fun getAuthenticator(params: AuthParams): SoulAuthenticator {
        // Email and phone map both their request and verify params to one type, so both steps of
        // such a flow reach the same authenticator.
        val type = when (params) {
            is PasswordAuthParams -> CredentialsType.PASSWORD
            is GoogleAuthParams -> CredentialsType.GOOGLE
            is HuaweiAuthParams -> CredentialsType.HUAWEI
            is FacebookAuthParams -> CredentialsType.FACEBOOK
            is EmailRequestAuthParams, is EmailVerifyAuthParams -> CredentialsType.EMAIL
            is PhoneRequestAuthParams, is PhoneVerifyAuthParams -> CredentialsType.PHONE
            else -> throw IllegalArgumentException()
        }
        return getAuthenticator(type)
    }

    /**
     * Returns an authenticator for current credentials
     *
     * @throws CredentialsNotFoundException if there are no current credentials
     * @throws IllegalStateException if there is no authenticator for current credentials
     */
    val currentAuthenticator: SoulAuthenticator
        get() {
            // Reading authState blocks until a state exists. A NOT_AUTHENTICATED state carries a
            // null type, which ends in CredentialsNotFoundException.
            val type = authStateProvider.authState.credentialsType
                ?: throw CredentialsNotFoundException()
            return getAuthenticator(type)
        }

    private fun getAuthenticator(type: CredentialsType): SoulAuthenticator {
        val authenticator = authenticators[type]
            ?: error("Haven't SoulAuthenticator for $type. Is it provided by DI?")
        // The dagger Lazy creates the authenticator on its first get and returns that same
        // instance on later calls.
        return authenticator.get()
    }
}
