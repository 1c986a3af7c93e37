/*
 * Supplies SoulUsersSets to Dagger by resolving a UsersRepository and passing it to
 * SoulUsersModule.usersSets. Every get call resolves the repository provider and calls the module
 * again, with nothing cached here.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.domain.UsersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_UsersSetsFactory implements Factory<SoulUsersSets> {
  private final SoulUsersModule module;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_UsersSetsFactory(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulUsersSets get() {
    return usersSets(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_UsersSetsFactory create(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_UsersSetsFactory(module, usersRepositoryProvider);
  }

  public static SoulUsersSets usersSets(SoulUsersModule instance,
      UsersRepository usersRepository) {
    // A null result from the module method raises NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.usersSets(usersRepository));
  }
}
