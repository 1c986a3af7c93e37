/*
 * Supplies a UsersRepository to Dagger by handing six resolved dependencies to
 * SoulUsersModule.usersRepository. The factory keeps one Provider per dependency. Each get call
 * resolves all of them and passes the results, with the module, to the static usersRepository
 * method, which invokes the module and rejects a null result. Nothing is cached here, so every get
 * call resolves the providers and asks the module again.
 */
package com.solvovia.sdk.users.di;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.UsersApi;
import com.solvovia.sdk.users.domain.CurrentUserProvider;
import com.solvovia.sdk.users.domain.UsersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_UsersRepositoryFactory implements Factory<UsersRepository> {
  /**
   * Module instance whose usersRepository method actually builds the object; the same instance is
   * reused by every get call.
   */
  private final SoulUsersModule module;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<SoulConfig> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrentUserProvider> currentUserProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_UsersRepositoryFactory(SoulUsersModule module,
      Provider<UsersApi> usersApiProvider, Provider<SoulConfig> configProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> currentUserProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.usersApiProvider = usersApiProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.currentUserProvider = currentUserProvider;
    this.authStateProvider = authStateProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public UsersRepository get() {
    // The providers are read in parameter order on every call, so a provider that creates new
    // objects gives each repository fresh dependencies.
    return usersRepository(module, usersApiProvider.get(), configProvider.get(), gsonProvider.get(),
        currentUserProvider.get(), authStateProvider.get(), responseHandlerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it only stores the providers and resolves
   * none of them.
   */
  public static SoulUsersModule_UsersRepositoryFactory create(SoulUsersModule module,
      Provider<UsersApi> usersApiProvider, Provider<SoulConfig> configProvider,
      Provider<Gson> gsonProvider, Provider<CurrentUserProvider> currentUserProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulUsersModule_UsersRepositoryFactory(module, usersApiProvider, configProvider,
        gsonProvider, currentUserProvider, authStateProvider, responseHandlerProvider);
  }

  /**
   * Static so code that already holds resolved dependencies can build a repository without
   * Provider wrappers, with the same null check.
   */
  public static UsersRepository usersRepository(SoulUsersModule instance, UsersApi usersApi,
      SoulConfig config, Gson gson, CurrentUserProvider currentUserProvider,
      AuthStateProvider authStateProvider, ResponseHandler responseHandler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.usersRepository(usersApi, config, gson, currentUserProvider, authStateProvider, responseHandler));
  }
}
