/*
 * Wraps SoulAuthModule.authenticatorFactory as a Factory that yields an AuthenticatorProvider.
 * get() resolves the authenticator map first and the AuthStateProvider second, then passes both
 * through the static authenticatorFactory, which calls the module and rejects a null return. No
 * result is stored, so each get() repeats the whole sequence.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;
import com.solvovia.sdk.auth.domain.authenticator.SoulAuthenticator;
import com.solvovia.sdk.auth.domain.model.CredentialsType;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulAuthModule_AuthenticatorFactoryFactory implements Factory<AuthenticatorProvider> {
  private final SoulAuthModule module;

  /**
   * Keys are CredentialsType values. Each value is a Lazy<SoulAuthenticator>, the same type that
   * the authenticator factories in this package return.
   */
  private final Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  public SoulAuthModule_AuthenticatorFactoryFactory(SoulAuthModule module,
      Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider,
      Provider<AuthStateProvider> authStateProvider) {
    this.module = module;
    this.authenticatorsProvider = authenticatorsProvider;
    this.authStateProvider = authStateProvider;
  }

  @Override
  public AuthenticatorProvider get() {
    // The map is resolved before the AuthStateProvider, so an exception from the map provider
    // means the second provider is never asked.
    return authenticatorFactory(module, authenticatorsProvider.get(), authStateProvider.get());
  }

  public static AuthenticatorProvider authenticatorFactory(SoulAuthModule instance,
      Map<CredentialsType, Lazy<SoulAuthenticator>> authenticators,
      AuthStateProvider authStateProvider) {
    // This throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.authenticatorFactory(authenticators, authStateProvider));
  }

  public static SoulAuthModule_AuthenticatorFactoryFactory create(SoulAuthModule module,
      Provider<Map<CredentialsType, Lazy<SoulAuthenticator>>> authenticatorsProvider,
      Provider<AuthStateProvider> authStateProvider) {
    return new SoulAuthModule_AuthenticatorFactoryFactory(module, authenticatorsProvider, authStateProvider);
  }
}
