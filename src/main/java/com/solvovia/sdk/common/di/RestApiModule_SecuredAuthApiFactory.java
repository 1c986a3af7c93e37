/*
 * Wraps RestApiModule.securedAuthApi as a Factory of AuthApi: get() obtains a Retrofit from the
 * provider and forwards it, with the held module, to the static securedAuthApi.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.AuthApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_SecuredAuthApiFactory implements Factory<AuthApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_SecuredAuthApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // The Retrofit is fetched on each call, so each AuthApi is built from whatever that provider
    // returns at that moment.
    return securedAuthApi(module, retrofitProvider.get());
  }

  public static RestApiModule_SecuredAuthApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_SecuredAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi securedAuthApi(RestApiModule instance, Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.securedAuthApi(retrofit));
  }
}
