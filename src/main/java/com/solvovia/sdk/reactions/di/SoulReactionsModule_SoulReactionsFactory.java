package com.solvovia.sdk.reactions.di;

import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;

import javax.inject.Provider;

import jc.e_2;
import jc.h_2;

/**
 * Supplies SoulReactions from the module. The repository is fetched from its provider on every
 * get(), so reuse depends on how that provider is bound.
 */
public final class SoulReactionsModule_SoulReactionsFactory implements e_2<SoulReactions> {
  private final SoulReactionsModule module;

  private final Provider<ReactionsRepository> reactionsRepositoryProvider;

  public SoulReactionsModule_SoulReactionsFactory(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    this.module = module;
    this.reactionsRepositoryProvider = reactionsRepositoryProvider;
  }

  @Override
  public SoulReactions get() {
    return soulReactions(module, reactionsRepositoryProvider.get());
  }

  public static SoulReactionsModule_SoulReactionsFactory create(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    return new SoulReactionsModule_SoulReactionsFactory(module, reactionsRepositoryProvider);
  }

  /**
   * get() routes through this method, so both paths pass the module result through h_2.e.
   */
  public static SoulReactions soulReactions(SoulReactionsModule instance,
      ReactionsRepository reactionsRepository) {
    return h_2.e(instance.soulReactions(reactionsRepository));
  }
}
