/*
 * Provides AuthApi through RestApiModule.unsecuredAuthApi: get() reads a Retrofit from the stored
 * provider and passes it, with the stored module, to the static unsecuredAuthApi, which rejects a
 * null result.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.AuthApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_UnsecuredAuthApiFactory implements Factory<AuthApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_UnsecuredAuthApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Retrofit is requested each time, so no AuthApi is kept between calls.
    return unsecuredAuthApi(module, retrofitProvider.get());
  }

  public static RestApiModule_UnsecuredAuthApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_UnsecuredAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi unsecuredAuthApi(RestApiModule instance, Retrofit retrofit) {
    // Returns whatever the module gives for this Retrofit; a null aborts with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.unsecuredAuthApi(retrofit));
  }
}
