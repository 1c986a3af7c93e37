/*
 * Wires the auth entry point: AuthStateProvider is built from AuthDataStorage,
 * AuthenticatorProvider combines it with the multibound authenticator map, and SoulAuth receives
 * both. All three are scoped, so they share one AuthStateProvider within SoulApiScope.
 */
package com.solvovia.sdk.auth.di

import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.common.di.SoulApiScope
import dagger.Lazy
import dagger.Module
import dagger.Provides

@Module
internal class SoulAuthModule {

    /**
     * One instance per scope, shared by both providers below.
     */
    @SoulApiScope
    @Provides
    fun authStateProvider(authStorage: AuthDataStorage): AuthStateProvider {
        return AuthStateProvider(authStorage)
    }

    @SoulApiScope
    @Provides
    fun authenticatorFactory(authenticators: @JvmSuppressWildcards Map<CredentialsType, Lazy<SoulAuthenticator>>, authStateProvider: AuthStateProvider): AuthenticatorProvider {
        return AuthenticatorProvider(authenticators, authStateProvider)
    }

    /**
     * Receives the same AuthStateProvider instance as AuthenticatorProvider.
     */
    @SoulApiScope
    @Provides
    fun soulAuth(authenticatorProvider: AuthenticatorProvider, authStateProvider: AuthStateProvider): SoulAuth {
        return SoulAuth(authenticatorProvider, authStateProvider)
    }

}
