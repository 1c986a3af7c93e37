/*
 * Wraps SoulAuthModule.authStateProvider as a Factory. get() fetches an AuthDataStorage from the
 * captured provider, passes it to the module through the static authStateProvider, and returns the
 * result after a null check. Nothing is cached, so every get() calls the module again.
 */
package com.solvovia.sdk.auth.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.domain.AuthStateProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulAuthModule_AuthStateProviderFactory implements Factory<AuthStateProvider> {
  private final SoulAuthModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulAuthModule_AuthStateProviderFactory(SoulAuthModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public AuthStateProvider get() {
    return authStateProvider(module, authStorageProvider.get());
  }

  public static AuthStateProvider authStateProvider(SoulAuthModule instance,
      AuthDataStorage authStorage) {
    // A null module result becomes a NullPointerException here instead of later at the point of
    // use.
    return Preconditions.checkNotNullFromProvides(instance.authStateProvider(authStorage));
  }

  public static SoulAuthModule_AuthStateProviderFactory create(SoulAuthModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    return new SoulAuthModule_AuthStateProviderFactory(module, authStorageProvider);
  }
}
