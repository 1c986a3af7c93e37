/*
 * Supplies PurchasesRepository instances to Dagger by passing four dependencies to
 * SoulPurchasesModule.purchasesRepository. The constructor and create only store the module and
 * four providers, and nothing is resolved until get() is called. Each get() pulls values from
 * every provider and calls the static purchasesRepository, which runs the module method and
 * rejects a null result. This class keeps no instance between calls.
 */
package com.solvovia.sdk.purchases.di;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.purchases.data.rest.PurchasesApi;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulPurchasesModule_PurchasesRepositoryFactory implements Factory<PurchasesRepository> {
  /**
   * Module whose purchasesRepository method builds the result; every get() call on this factory
   * uses this same module.
   */
  private final SoulPurchasesModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<PurchasesApi> purchasesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulPurchasesModule_PurchasesRepositoryFactory(SoulPurchasesModule module,
      Provider<Gson> gsonProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<PurchasesApi> purchasesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // The providers are only stored here, not called, so building the factory triggers no
    // dependency lookups.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.soulConfigProvider = soulConfigProvider;
    this.purchasesApiProvider = purchasesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public PurchasesRepository get() {
    // Providers are resolved left to right in argument order: Gson, SoulConfig, PurchasesApi, then
    // ResponseHandler. If an earlier one throws, the later ones are never requested.
    return purchasesRepository(module, gsonProvider.get(), soulConfigProvider.get(), purchasesApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulPurchasesModule_PurchasesRepositoryFactory create(SoulPurchasesModule module,
      Provider<Gson> gsonProvider, Provider<SoulConfig> soulConfigProvider,
      Provider<PurchasesApi> purchasesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulPurchasesModule_PurchasesRepositoryFactory(module, gsonProvider, soulConfigProvider, purchasesApiProvider, responseHandlerProvider);
  }

  /**
   * Static path that takes ready-made dependencies instead of providers. get() also goes through
   * it, so both routes return the module result after it passes through Preconditions.checkNotNullFromProvides.
   */
  public static PurchasesRepository purchasesRepository(SoulPurchasesModule instance,
      Gson gson, SoulConfig soulConfig, PurchasesApi purchasesApi,
      ResponseHandler responseHandler) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesRepository(gson, soulConfig, purchasesApi, responseHandler));
  }
}
