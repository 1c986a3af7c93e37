/*
 * Provides a TokenRefresher from NetworkModule.tokenRefresher. Unlike the factories that resolve
 * their inputs, it passes the Provider of AuthenticatorProvider itself to the module, so the
 * module decides when, or whether, to call get on it.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.domain.TokenRefresher;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_TokenRefresherFactory implements Factory<TokenRefresher> {
    private final NetworkModule module;
    private final Provider<AuthenticatorProvider> authenticatorProvider;

    public NetworkModule_TokenRefresherFactory(NetworkModule module, Provider<AuthenticatorProvider> authenticatorProvider) {
        this.module = module;
        this.authenticatorProvider = authenticatorProvider;
    }

    @Override
    public TokenRefresher get() {
        // get is not called on authenticatorProvider here. That leaves resolution to the module
        // and allows the AuthenticatorProvider to be fetched after the TokenRefresher exists.
        return tokenRefresher(this.module, this.authenticatorProvider);
    }

    public static NetworkModule_TokenRefresherFactory create(NetworkModule module, Provider<AuthenticatorProvider> authenticatorProvider) {
        return new NetworkModule_TokenRefresherFactory(module, authenticatorProvider);
    }

    public static TokenRefresher tokenRefresher(NetworkModule instance, Provider<AuthenticatorProvider> authenticatorProvider) {
        return Preconditions.checkNotNullFromProvides(instance.tokenRefresher(authenticatorProvider));
    }
}
