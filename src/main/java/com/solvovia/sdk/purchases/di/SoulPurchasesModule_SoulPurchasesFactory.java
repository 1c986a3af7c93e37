package com.solvovia.sdk.purchases.di;

import com.solvovia.sdk.purchases.SoulPurchases;
import com.solvovia.sdk.purchases.domain.PurchasesRepository;

import javax.inject.Provider;

import jc.e_2;
import jc.h_2;

/**
 * Supplies SoulPurchases from the module, built on whatever the repository provider returns for
 * that call. No instance is held here.
 */
public final class SoulPurchasesModule_SoulPurchasesFactory implements e_2<SoulPurchases> {
  private final SoulPurchasesModule module;

  private final Provider<PurchasesRepository> purchasesRepositoryProvider;

  public SoulPurchasesModule_SoulPurchasesFactory(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    this.module = module;
    this.purchasesRepositoryProvider = purchasesRepositoryProvider;
  }

  @Override
  public SoulPurchases get() {
    return soulPurchases(module, purchasesRepositoryProvider.get());
  }

  public static SoulPurchasesModule_SoulPurchasesFactory create(SoulPurchasesModule module,
      Provider<PurchasesRepository> purchasesRepositoryProvider) {
    return new SoulPurchasesModule_SoulPurchasesFactory(module, purchasesRepositoryProvider);
  }

  /**
   * get() delegates here, so injected and direct callers build SoulPurchases the same way, through
   * h_2.e.
   */
  public static SoulPurchases soulPurchases(SoulPurchasesModule instance,
      PurchasesRepository purchasesRepository) {
    return h_2.e(instance.soulPurchases(purchasesRepository));
  }
}
