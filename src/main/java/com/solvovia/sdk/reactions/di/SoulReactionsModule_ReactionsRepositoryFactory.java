/*
 * Supplies ReactionsRepository instances by gathering configuration, auth storage, the reactions
 * API and a response handler and passing them to SoulReactionsModule.reactionsRepository. The
 * providers are held from construction and resolved only when get() runs, once per call. get()
 * delegates to the static reactionsRepository, so injected lookups and direct callers share the
 * same null check.
 */
package com.solvovia.sdk.reactions.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.reactions.data.rest.ReactionsApi;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulReactionsModule_ReactionsRepositoryFactory implements Factory<ReactionsRepository> {
  private final SoulReactionsModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ReactionsApi> reactionsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulReactionsModule_ReactionsRepositoryFactory(SoulReactionsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ReactionsApi> reactionsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    // The providers are stored without calling get(), so no dependency is built when the factory
    // is.
    this.soulConfigProvider = soulConfigProvider;
    this.authStorageProvider = authStorageProvider;
    this.reactionsApiProvider = reactionsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ReactionsRepository get() {
    // Resolution follows the argument list: SoulConfig, AuthDataStorage, ReactionsApi, then
    // ResponseHandler. Each call asks every provider again.
    return reactionsRepository(module, soulConfigProvider.get(), authStorageProvider.get(), reactionsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulReactionsModule_ReactionsRepositoryFactory create(SoulReactionsModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ReactionsApi> reactionsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulReactionsModule_ReactionsRepositoryFactory(module, soulConfigProvider, authStorageProvider, reactionsApiProvider, responseHandlerProvider);
  }

  /**
   * Static entry point that takes ready values instead of providers. If the module method returns
   * null, checkNotNullFromProvides throws NullPointerException, so callers never receive null from
   * here.
   */
  public static ReactionsRepository reactionsRepository(SoulReactionsModule instance,
      SoulConfig soulConfig, AuthDataStorage authDataStorage, ReactionsApi reactionsApi,
      ResponseHandler responseHandler) {
    return Preconditions.checkNotNullFromProvides(instance.reactionsRepository(soulConfig, authDataStorage, reactionsApi, responseHandler));
  }
}
