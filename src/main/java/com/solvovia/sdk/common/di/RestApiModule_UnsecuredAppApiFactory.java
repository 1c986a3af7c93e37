/*
 * Adapts RestApiModule.unsecuredAppApi to a Factory of AppApi. It has the same shape as the
 * secured AppApi factory but calls the module's unsecured method, so the two factories yield
 * AppApi values from different module methods.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.app.data.rest.AppApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_UnsecuredAppApiFactory implements Factory<AppApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_UnsecuredAppApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApi get() {
    // The module and the Retrofit provider are read on each call, and no AppApi is cached.
    return unsecuredAppApi(module, retrofitProvider.get());
  }

  public static RestApiModule_UnsecuredAppApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_UnsecuredAppApiFactory(module, retrofitProvider);
  }

  public static AppApi unsecuredAppApi(RestApiModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.unsecuredAppApi(retrofit));
  }
}
