package com.solvovia.sdk.auth.di

import com.solvovia.sdk.auth.SoulAuth
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.common.di.SoulApiScope
import ic.ChatMapper

class SoulAuthModule {

    @SoulApiScope
    fun authStateProvider(authStorage: AuthDataStorage): AuthStateProvider {
        return AuthStateProvider(authStorage)
    }

    /**
     * Receives the map built from the CredentialsKey-annotated providers in AuthenticatorsModule.
     */
    @SoulApiScope
    fun authenticatorFactory(authenticators: Map<CredentialsType, ChatMapper<SoulAuthenticator>>, authStateProvider: AuthStateProvider): AuthenticatorProvider {
        return AuthenticatorProvider(authenticators, authStateProvider)
    }

    /**
     * SoulAuth gets the AuthStateProvider from this scope, the same one given to
     * authenticatorFactory.
     */
    @SoulApiScope
    fun soulAuth(authenticatorProvider: AuthenticatorProvider, authStateProvider: AuthStateProvider): SoulAuth {
        return SoulAuth(authenticatorProvider, authStateProvider)
    }

}
