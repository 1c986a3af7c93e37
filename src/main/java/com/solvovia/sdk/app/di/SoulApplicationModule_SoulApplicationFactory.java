/*
 * Yields a SoulApplication by passing an ApplicationRepository to
 * SoulApplicationModule.soulApplication. get() resolves the repository Provider on each call and
 * routes through the static soulApplication method. That method's null check makes a null module
 * result throw rather than be returned.
 */
package com.solvovia.sdk.app.di;

import com.solvovia.sdk.app.SoulApplication;
import com.solvovia.sdk.app.domain.ApplicationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulApplicationModule_SoulApplicationFactory implements Factory<SoulApplication> {
  private final SoulApplicationModule module;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  public SoulApplicationModule_SoulApplicationFactory(SoulApplicationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    this.module = module;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public SoulApplication get() {
    // Each call asks the Provider again, so whether separate SoulApplication instances share one
    // repository depends on that Provider, not on this class.
    return soulApplication(module, applicationRepositoryProvider.get());
  }

  public static SoulApplicationModule_SoulApplicationFactory create(SoulApplicationModule module,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    // Equivalent to calling the constructor, and keeps the module and Provider references as
    // given, unresolved.
    return new SoulApplicationModule_SoulApplicationFactory(module, applicationRepositoryProvider);
  }

  /**
   * Same path as get(), but takes an already resolved repository. The module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SoulApplication soulApplication(SoulApplicationModule instance,
      ApplicationRepository applicationRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulApplication(applicationRepository));
  }
}
