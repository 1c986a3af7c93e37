/*
 * Exposes RestApiModule.securedUsersApi as a Factory of UsersApi: the constructor, or create(),
 * stores the module and a Retrofit provider, and get() joins them through the static
 * securedUsersApi.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.UsersApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_SecuredUsersApiFactory implements Factory<UsersApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_SecuredUsersApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    // No result is kept in a field, so each call asks the provider and the module anew.
    return securedUsersApi(module, retrofitProvider.get());
  }

  public static RestApiModule_SecuredUsersApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_SecuredUsersApiFactory(module, retrofitProvider);
  }

  public static UsersApi securedUsersApi(RestApiModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.securedUsersApi(retrofit));
  }
}
