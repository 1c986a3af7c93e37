/*
 * Supplies SoulRecommendations by passing a UsersRepository from its provider to
 * SoulUsersModule.recommendations. The provider is stored at construction and resolved inside
 * get() once per call. So each get() reaches the module method with a freshly requested
 * repository.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.domain.UsersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_RecommendationsFactory implements Factory<SoulRecommendations> {
  private final SoulUsersModule module;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_RecommendationsFactory(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulRecommendations get() {
    // The repository is requested here, not in the constructor, so the factory can exist before
    // any UsersRepository is built.
    return recommendations(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_RecommendationsFactory create(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_RecommendationsFactory(module, usersRepositoryProvider);
  }

  /**
   * get() delegates here, so injected and direct callers get the same Preconditions.checkNotNullFromProvides-wrapped result.
   */
  public static SoulRecommendations recommendations(SoulUsersModule instance,
      UsersRepository usersRepository) {
    // A null module result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.recommendations(usersRepository));
  }
}
