/*
 * Supplies SoulUsers by gathering seven dependencies and passing them to
 * SoulUsersModule.soulUsers: a UserPatcher, the recommendations, feed, gift and announcement
 * components, a SoulUsersSets and the UsersRepository. Five of these types (UserPatcher,
 * SoulRecommendations, SoulFeed, SoulGift, SoulAnnouncement) also have factories in this package,
 * each resolving its own repository when asked. All seven providers are stored at construction and
 * resolved only inside get(), once each per call.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.SoulFeed;
import com.solvovia.sdk.users.SoulGift;
import com.solvovia.sdk.users.SoulRecommendations;
import com.solvovia.sdk.users.SoulUsers;
import com.solvovia.sdk.users.SoulUsersSets;
import com.solvovia.sdk.users.domain.UserPatcher;
import com.solvovia.sdk.users.domain.UsersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_SoulUsersFactory implements Factory<SoulUsers> {
  private final SoulUsersModule module;

  private final Provider<UserPatcher> userPatcherProvider;

  private final Provider<SoulRecommendations> recommendationsProvider;

  private final Provider<SoulFeed> feedProvider;

  private final Provider<SoulGift> giftsProvider;

  private final Provider<SoulAnnouncement> announcementProvider;

  private final Provider<SoulUsersSets> usersSetsProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  public SoulUsersModule_SoulUsersFactory(SoulUsersModule module,
      Provider<UserPatcher> userPatcherProvider,
      Provider<SoulRecommendations> recommendationsProvider, Provider<SoulFeed> feedProvider,
      Provider<SoulGift> giftsProvider, Provider<SoulAnnouncement> announcementProvider,
      Provider<SoulUsersSets> usersSetsProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    // Nothing is resolved here, so building this factory does not build any of the seven
    // dependencies.
    this.module = module;
    this.userPatcherProvider = userPatcherProvider;
    this.recommendationsProvider = recommendationsProvider;
    this.feedProvider = feedProvider;
    this.giftsProvider = giftsProvider;
    this.announcementProvider = announcementProvider;
    this.usersSetsProvider = usersSetsProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
  }

  @Override
  public SoulUsers get() {
    // Providers are called left to right in the order of the soulUsers parameters, from
    // UserPatcher to UsersRepository. If one throws, the later ones are not requested and the
    // module method is not run.
    return soulUsers(module, userPatcherProvider.get(), recommendationsProvider.get(), feedProvider.get(), giftsProvider.get(), announcementProvider.get(), usersSetsProvider.get(), usersRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulUsersFactory create(SoulUsersModule module,
      Provider<UserPatcher> userPatcherProvider,
      Provider<SoulRecommendations> recommendationsProvider, Provider<SoulFeed> feedProvider,
      Provider<SoulGift> giftsProvider, Provider<SoulAnnouncement> announcementProvider,
      Provider<SoulUsersSets> usersSetsProvider,
      Provider<UsersRepository> usersRepositoryProvider) {
    return new SoulUsersModule_SoulUsersFactory(module, userPatcherProvider, recommendationsProvider, feedProvider, giftsProvider, announcementProvider, usersSetsProvider, usersRepositoryProvider);
  }

  /**
   * Static form used by get(). It takes the seven ready values and rejects a null module result
   * with NullPointerException through checkNotNullFromProvides.
   */
  public static SoulUsers soulUsers(SoulUsersModule instance, UserPatcher userPatcher,
      SoulRecommendations recommendations, SoulFeed feed, SoulGift gifts,
      SoulAnnouncement announcement, SoulUsersSets usersSets, UsersRepository usersRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulUsers(userPatcher, recommendations, feed, gifts, announcement, usersSets, usersRepository));
  }
}
