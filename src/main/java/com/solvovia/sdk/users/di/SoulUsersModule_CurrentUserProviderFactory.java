package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.domain.CurrentUserProvider;

import jc.e_2;
import jc.h_2;

/**
 * CurrentUserProvider has no injected dependencies, so only the module is needed.
 */
public final class SoulUsersModule_CurrentUserProviderFactory implements e_2<CurrentUserProvider> {
  private final SoulUsersModule module;

  public SoulUsersModule_CurrentUserProviderFactory(SoulUsersModule module) {
    this.module = module;
  }

  @Override
  public CurrentUserProvider get() {
    return currentUserProvider(module);
  }

  public static SoulUsersModule_CurrentUserProviderFactory create(SoulUsersModule module) {
    return new SoulUsersModule_CurrentUserProviderFactory(module);
  }

  /**
   * Every get() calls the module again; this factory does not keep the instance.
   */
  public static CurrentUserProvider currentUserProvider(SoulUsersModule instance) {
    return h_2.e(instance.currentUserProvider());
  }
}
