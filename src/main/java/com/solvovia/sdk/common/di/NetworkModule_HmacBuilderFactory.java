/*
 * Supplies an HmacBuilder that the module makes from AuthDataStorage. Both the AuthInterceptor and
 * the ChatAuthInterceptor factories in this package take an HmacBuilder as input.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_HmacBuilderFactory implements Factory<HmacBuilder> {
  private final NetworkModule module;

  private final Provider<AuthDataStorage> authStorageProvider;

  public NetworkModule_HmacBuilderFactory(NetworkModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public HmacBuilder get() {
    // Looks up AuthDataStorage from its provider on each call before invoking the module.
    return hmacBuilder(module, authStorageProvider.get());
  }

  public static NetworkModule_HmacBuilderFactory create(NetworkModule module,
      Provider<AuthDataStorage> authStorageProvider) {
    return new NetworkModule_HmacBuilderFactory(module, authStorageProvider);
  }

  public static HmacBuilder hmacBuilder(NetworkModule instance, AuthDataStorage authDataStorage) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.hmacBuilder(authDataStorage));
  }
}
