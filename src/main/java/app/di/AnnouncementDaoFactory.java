/*
 * Builds an AnnouncementDao through CurrentUserModule.provideAnnouncementDao, feeding it the
 * AnnouncementRemoteSource from its provider. That input is the type
 * AnnouncementRemoteSourceFactory supplies, so within this package the chain runs from SoulSdk to
 * remote source to DAO. A null module result fails the not-null check, and the factory keeps no
 * instance between get() calls.
 */
package app.di;

import com.solvovia.common.data.currentUser.AnnouncementDao;
import com.solvovia.common.data.currentUser.AnnouncementRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnnouncementDaoFactory implements Factory<AnnouncementDao> {
  private final CurrentUserModule module;

  private final Provider<AnnouncementRemoteSource> remoteSourceProvider;

  public AnnouncementDaoFactory(CurrentUserModule module,
      Provider<AnnouncementRemoteSource> remoteSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static AnnouncementDao provideAnnouncementDao(CurrentUserModule instance,
      AnnouncementRemoteSource remoteSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementDao(remoteSource));
  }

  public static AnnouncementDaoFactory create(CurrentUserModule module,
      Provider<AnnouncementRemoteSource> remoteSourceProvider) {
    return new AnnouncementDaoFactory(module, remoteSourceProvider);
  }

  @Override
  public AnnouncementDao get() {
    return provideAnnouncementDao(module, remoteSourceProvider.get());
  }
}
