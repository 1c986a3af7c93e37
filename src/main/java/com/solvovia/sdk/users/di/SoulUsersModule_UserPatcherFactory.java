/*
 * Supplies UserPatcher by passing a UsersRepository from its provider to
 * SoulUsersModule.userPatcher. The provider is stored when the factory is built and resolved only
 * inside get(), once per call. So each get() runs the module method again, and nothing is cached
 * here.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_UserPatcherFactory implements Factory<UserPatcher> {
  private final SoulUsersModule module;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_UserPatcherFactory(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public UserPatcher get() {
    // Any exception from the repository provider leaves get() before the module method is called.
    return userPatcher(module, usersRepositoryProvider.get());
  }

  public static SoulUsersModule_UserPatcherFactory create(SoulUsersModule module,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Equivalent to the constructor.
    return new SoulUsersModule_UserPatcherFactory(module, usersRepositoryProvider);
  }

  /**
   * Static form used by get(). The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserPatcher userPatcher(SoulUsersModule instance,
      UsersRepository usersRepository) {
    return Preconditions.checkNotNullFromProvides(instance.userPatcher(usersRepository));
  }
}
