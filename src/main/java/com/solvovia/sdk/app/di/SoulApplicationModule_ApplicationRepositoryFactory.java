/*
 * Builds an ApplicationRepository for a Dagger graph by calling a SoulApplicationModule with two
 * AppApi instances plus config, auth storage, auth state and a response handler. The constructor,
 * or create(), captures the module and six Providers. Each get() resolves every Provider again and
 * passes the values to the static applicationRepository method, which calls the module and makes a
 * null result throw instead of being returned. Nothing is cached here, so any scoping comes from
 * the graph that holds this factory.
 */
package com.solvovia.sdk.app.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.app.data.rest.AppApi;
import com.solvovia.sdk.app.domain.ApplicationRepository;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.auth.domain.AuthStateProvider;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulApplicationModule_ApplicationRepositoryFactory implements Factory<ApplicationRepository> {
  private final SoulApplicationModule module;

  /**
   * Two Providers share the AppApi type and are told apart only by position: unsecured comes first
   * and secured second in every signature in this class.
   */
  private final Provider<AppApi> unsecuredAppApiProvider;

  private final Provider<AppApi> securedAppApiProvider;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  /**
   * This field is itself a Provider of AuthStateProvider, so calling get() on it yields the
   * AuthStateProvider object passed to the module.
   */
  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulApplicationModule_ApplicationRepositoryFactory(SoulApplicationModule module,
      Provider<AppApi> unsecuredAppApiProvider, Provider<AppApi> securedAppApiProvider,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.unsecuredAppApiProvider = unsecuredAppApiProvider;
    this.securedAppApiProvider = securedAppApiProvider;
    this.soulConfigProvider = soulConfigProvider;
    this.authStorageProvider = authStorageProvider;
    this.authStateProvider = authStateProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ApplicationRepository get() {
    // Java evaluates the Provider calls left to right, in parameter order, on every call. If one
    // Provider throws, the build stops before the module is reached.
    return applicationRepository(module, unsecuredAppApiProvider.get(), securedAppApiProvider.get(), soulConfigProvider.get(), authStorageProvider.get(), authStateProvider.get(), responseHandlerProvider.get());
  }

  /**
   * Static entry point for callers that already hold resolved values. The module's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ApplicationRepository applicationRepository(SoulApplicationModule instance,
      AppApi unsecuredAppApi, AppApi securedAppApi, SoulConfig soulConfig, AuthDataStorage authStorage,
      AuthStateProvider authStateProvider, ResponseHandler responseHandler) {
    return Preconditions.checkNotNullFromProvides(instance.applicationRepository(unsecuredAppApi, securedAppApi, soulConfig, authStorage, authStateProvider, responseHandler));
  }

  public static SoulApplicationModule_ApplicationRepositoryFactory create(
      SoulApplicationModule module, Provider<AppApi> unsecuredAppApiProvider,
      Provider<AppApi> securedAppApiProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Does the same as the constructor, and the argument order must match it. Because both AppApi
    // Providers have one type, swapping them still compiles.
    return new SoulApplicationModule_ApplicationRepositoryFactory(module, unsecuredAppApiProvider, securedAppApiProvider, soulConfigProvider, authStorageProvider, authStateProvider, responseHandlerProvider);
  }
}
