/*
 * Supplies SoulGift by passing a GiftsRepository from its provider to SoulUsersModule.soulGifts.
 * The provider is stored unresolved and called only inside get(), once per call, so nothing is
 * cached here.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.domain.GiftsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_SoulGiftsFactory implements Factory<SoulGift> {
  private final SoulUsersModule module;

  private final Provider<GiftsRepository> giftsRepositoryProvider;

  public SoulUsersModule_SoulGiftsFactory(SoulUsersModule module,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    this.module = module;
    this.giftsRepositoryProvider = giftsRepositoryProvider;
  }

  @Override
  public SoulGift get() {
    return soulGifts(module, giftsRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulGiftsFactory create(SoulUsersModule module,
      Provider<GiftsRepository> giftsRepositoryProvider) {
    return new SoulUsersModule_SoulGiftsFactory(module, giftsRepositoryProvider);
  }

  /**
   * Static form used by get(). If the module method returns null, checkNotNullFromProvides throws
   * NullPointerException, for direct and injected callers alike.
   */
  public static SoulGift soulGifts(SoulUsersModule instance, GiftsRepository giftsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulGifts(giftsRepository));
  }
}
