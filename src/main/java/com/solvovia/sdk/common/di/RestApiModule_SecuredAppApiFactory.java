/*
 * Adapts RestApiModule.securedAppApi to a Factory of AppApi: get() takes a Retrofit from the
 * provider and passes it, with the held module, to the static securedAppApi.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.app.data.rest.AppApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_SecuredAppApiFactory implements Factory<AppApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_SecuredAppApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    // No result is stored in a field, so every call reads the provider and calls the module again.
    return securedAppApi(module, retrofitProvider.get());
  }

  public static RestApiModule_SecuredAppApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_SecuredAppApiFactory(module, retrofitProvider);
  }

  public static AppApi securedAppApi(RestApiModule instance, Retrofit retrofit) {
    // If the module returns null, Preconditions.checkNotNullFromProvides throws a
    // NullPointerException here, so the caller never receives null.
    return Preconditions.checkNotNullFromProvides(instance.securedAppApi(retrofit));
  }
}
