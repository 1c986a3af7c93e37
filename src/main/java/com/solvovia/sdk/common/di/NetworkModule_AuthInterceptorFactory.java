/*
 * Supplies an AuthInterceptor that the network module builds from an HmacBuilder. The HmacBuilder
 * type is what the HmacBuilder factory in this package produces from AuthDataStorage.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_AuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  public NetworkModule_AuthInterceptorFactory(NetworkModule module,
      Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Resolves the HmacBuilder at call time, so each get() runs the module method once with
    // whatever that provider returns.
    return authInterceptor(module, hmacBuilderProvider.get());
  }

  public static AuthInterceptor authInterceptor(NetworkModule instance,
      HmacBuilder hmacBuilder) {
    // Fails with NullPointerException rather than returning null.
    return Preconditions.checkNotNullFromProvides(instance.authInterceptor(hmacBuilder));
  }

  public static NetworkModule_AuthInterceptorFactory create(NetworkModule module,
      Provider<HmacBuilder> hmacBuilderProvider) {
    return new NetworkModule_AuthInterceptorFactory(module, hmacBuilderProvider);
  }
}
