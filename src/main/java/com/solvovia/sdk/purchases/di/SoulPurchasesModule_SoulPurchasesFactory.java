/*
 * Supplies SoulPurchases by passing a PurchasesRepository from its provider to
 * SoulPurchasesModule.soulPurchases. The repository provider is stored at construction and asked
 * for a value only inside get(), once per call. So each get() runs the module method again.
 */
package com.solvovia.sdk.purchases.di;

import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulPurchasesModule_SoulPurchasesFactory implements Factory<SoulPurchases> {
  private final SoulPurchasesModule module;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  public SoulPurchasesModule_SoulPurchasesFactory(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    this.module = module;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
  }

  @Override
  public SoulPurchases get() {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to the injection site.
    return soulPurchases(module, purchasesRepositoryProvider.get());
  }

  public static SoulPurchasesModule_SoulPurchasesFactory create(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    // Equivalent to calling the constructor; the provider stays unresolved.
    return new SoulPurchasesModule_SoulPurchasesFactory(module, purchasesRepositoryProvider);
  }

  /**
   * get() delegates here, so injected and direct callers build SoulPurchases the same way, through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SoulPurchases soulPurchases(SoulPurchasesModule instance,
      PurchasesRepository purchasesRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulPurchases(purchasesRepository));
  }
}
