/*
 * Builds a SoulAuth by resolving an AuthenticatorProvider and an AuthStateProvider from their
 * providers and passing both to the module's soulAuth method. get() resolves the inputs at call
 * time and hands off to the static soulAuth helper, which rejects a null result. create() is a
 * static shorthand for the constructor.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.SoulAuth;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulAuthModule_SoulAuthFactory implements Factory<SoulAuth> {
  private final SoulAuthModule module;

  private final Provider<AuthenticatorProvider> authenticatorProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  public SoulAuthModule_SoulAuthFactory(SoulAuthModule module,
      Provider<AuthenticatorProvider> authenticatorProvider,
      Provider<AuthStateProvider> authStateProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
    this.authStateProvider = authStateProvider;
  }

  @Override
  public SoulAuth get() {
    // Each call asks both providers again and reruns the module method. Nothing is cached here, so
    // any reuse comes from the providers passed in.
    return soulAuth(module, authenticatorProvider.get(), authStateProvider.get());
  }

  public static SoulAuthModule_SoulAuthFactory create(SoulAuthModule module,
      Provider<AuthenticatorProvider> authenticatorProvider,
      Provider<AuthStateProvider> authStateProvider) {
    return new SoulAuthModule_SoulAuthFactory(module, authenticatorProvider, authStateProvider);
  }

  public static SoulAuth soulAuth(SoulAuthModule instance,
      AuthenticatorProvider authenticatorProvider, AuthStateProvider authStateProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never get null back.
    return Preconditions.checkNotNullFromProvides(instance.soulAuth(authenticatorProvider, authStateProvider));
  }
}
