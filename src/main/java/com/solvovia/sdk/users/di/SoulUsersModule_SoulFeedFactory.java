/*
 * Supplies SoulFeed by passing a FeedRepository from its provider to SoulUsersModule.soulFeed. The
 * provider is held from construction and resolved only inside get(), once per call. So every get()
 * runs the module method again, and no instance is kept here.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.domain.FeedRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_SoulFeedFactory implements Factory<SoulFeed> {
  private final SoulUsersModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public SoulUsersModule_SoulFeedFactory(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    // The provider is only stored; no repository is built yet.
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SoulFeed get() {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException.
    return soulFeed(module, feedRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulFeedFactory create(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    // Equivalent to the constructor.
    return new SoulUsersModule_SoulFeedFactory(module, feedRepositoryProvider);
  }

  /**
   * Shared by get() and direct callers, so both receive the module result through Preconditions.checkNotNullFromProvides.
   */
  public static SoulFeed soulFeed(SoulUsersModule instance, FeedRepository feedRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulFeed(feedRepository));
  }
}
