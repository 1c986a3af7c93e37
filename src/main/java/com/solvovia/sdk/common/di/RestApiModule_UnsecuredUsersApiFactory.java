/*
 * Adapts RestApiModule.unsecuredUsersApi to a Factory of UsersApi. It mirrors the secured UsersApi
 * factory but is routed to the module's unsecured method, and both fields are set once in the
 * constructor and never reassigned.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.UsersApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_UnsecuredUsersApiFactory implements Factory<UsersApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_UnsecuredUsersApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    // The provider is read before the module is called, so an exception from the provider stops
    // the call before the module runs.
    return unsecuredUsersApi(module, retrofitProvider.get());
  }

  public static RestApiModule_UnsecuredUsersApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_UnsecuredUsersApiFactory(module, retrofitProvider);
  }

  /**
   * Nothing is cached here: each get() reads the provider and calls unsecuredUsersApi again, with
   * a result checked by Preconditions.
   */
  public static UsersApi unsecuredUsersApi(RestApiModule instance, Retrofit retrofit) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.unsecuredUsersApi(retrofit));
  }
}
