package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.domain.FeedRepository;

import javax.inject.Provider;

import jc.e_2;
import jc.h_2;

/**
 * Supplies SoulFeed from the FeedRepository provider. The repository is asked for again on each
 * get().
 */
public final class SoulUsersModule_SoulFeedFactory implements e_2<SoulFeed> {
  private final SoulUsersModule module;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public SoulUsersModule_SoulFeedFactory(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SoulFeed get() {
    return soulFeed(module, feedRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulFeedFactory create(SoulUsersModule module,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new SoulUsersModule_SoulFeedFactory(module, feedRepositoryProvider);
  }

  /**
   * Shared by get() and direct callers, so both receive the module result through h_2.e.
   */
  public static SoulFeed soulFeed(SoulUsersModule instance, FeedRepository feedRepository) {
    return h_2.e(instance.soulFeed(feedRepository));
  }
}
