/*
 * Supplies SoulAnnouncement by passing an AnnouncementRepository from its provider to
 * SoulUsersModule.soulAnnouncement. The provider is stored when the factory is built and asked for
 * a value only inside get(), once per call. Nothing is cached, so each call runs the module method
 * again.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.users.SoulAnnouncement;
import com.solvovia.sdk.users.domain.AnnouncementRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_SoulAnnouncementFactory implements Factory<SoulAnnouncement> {
  private final SoulUsersModule module;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  public SoulUsersModule_SoulAnnouncementFactory(SoulUsersModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
  }

  @Override
  public SoulAnnouncement get() {
    // If the repository provider throws, the exception leaves get() before the module method is
    // reached.
    return soulAnnouncement(module, announcementRepositoryProvider.get());
  }

  public static SoulUsersModule_SoulAnnouncementFactory create(SoulUsersModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider) {
    // Equivalent to the constructor; the provider stays unresolved.
    return new SoulUsersModule_SoulAnnouncementFactory(module, announcementRepositoryProvider);
  }

  /**
   * Static form used by get(). The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SoulAnnouncement soulAnnouncement(SoulUsersModule instance,
      AnnouncementRepository announcementRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulAnnouncement(announcementRepository));
  }
}
