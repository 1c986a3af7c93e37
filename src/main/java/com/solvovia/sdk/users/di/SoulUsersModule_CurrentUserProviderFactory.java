/*
 * Supplies CurrentUserProvider straight from SoulUsersModule.currentUserProvider, which takes no
 * inputs, so this factory holds only the module.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.domain.CurrentUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_CurrentUserProviderFactory implements Factory<CurrentUserProvider> {
  private final SoulUsersModule module;

  public SoulUsersModule_CurrentUserProviderFactory(SoulUsersModule module) {
    this.module = module;
  }

  @Override
  public CurrentUserProvider get() {
    // Each call runs the module method again. A null result makes checkNotNullFromProvides throw
    // NullPointerException.
    return currentUserProvider(module);
  }

  public static SoulUsersModule_CurrentUserProviderFactory create(SoulUsersModule module) {
    // Same as calling the constructor.
    return new SoulUsersModule_CurrentUserProviderFactory(module);
  }

  public static CurrentUserProvider currentUserProvider(SoulUsersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.currentUserProvider());
  }
}
