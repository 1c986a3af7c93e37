/*
 * Supplies SoulReactions by passing the repository from its provider to
 * SoulReactionsModule.soulReactions. The provider is stored at construction and resolved inside
 * get() on every call. Nothing is cached here, so each call reaches the module method again.
 */
package com.solvovia.sdk.reactions.di;

import com.solvovia.sdk.reactions.SoulReactions;
import com.solvovia.sdk.reactions.domain.ReactionsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulReactionsModule_SoulReactionsFactory implements Factory<SoulReactions> {
  private final SoulReactionsModule module;

  private final Provider<ReactionsRepository> reactionsRepositoryProvider;

  public SoulReactionsModule_SoulReactionsFactory(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    this.module = module;
    this.reactionsRepositoryProvider = reactionsRepositoryProvider;
  }

  @Override
  public SoulReactions get() {
    // A null module result fails with NullPointerException in checkNotNullFromProvides rather than
    // reaching the injection site.
    return soulReactions(module, reactionsRepositoryProvider.get());
  }

  public static SoulReactionsModule_SoulReactionsFactory create(SoulReactionsModule module,
      Provider<ReactionsRepository> reactionsRepositoryProvider) {
    // Equivalent to the constructor; both keep the module and provider unresolved.
    return new SoulReactionsModule_SoulReactionsFactory(module, reactionsRepositoryProvider);
  }

  /**
   * get() routes through this method, so both paths pass the module result through Preconditions.checkNotNullFromProvides.
   */
  public static SoulReactions soulReactions(SoulReactionsModule instance,
      ReactionsRepository reactionsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulReactions(reactionsRepository));
  }
}
