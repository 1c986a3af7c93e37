/*
 * Supplies AnnouncementRemoteSource by handing the SoulSdk from sdkProvider to
 * CurrentUserModule.provideAnnouncementRemoteSource. get() resolves the SDK on every call, so the
 * provider's own scoping decides whether the same SDK is reused. The static method wraps the
 * module call in Dagger's not-null check, so a null becomes a NullPointerException at provision
 * time.
 */
package app.di;

import com.solvovia.common.data.currentUser.AnnouncementRemoteSource;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnnouncementRemoteSourceFactory implements Factory<AnnouncementRemoteSource> {
  private final CurrentUserModule module;

  private final Provider<SoulSdk> sdkProvider;

  public AnnouncementRemoteSourceFactory(CurrentUserModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static AnnouncementRemoteSource provideAnnouncementRemoteSource(CurrentUserModule instance,
      SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnnouncementRemoteSource(sdk));
  }

  public static AnnouncementRemoteSourceFactory create(CurrentUserModule module,
      Provider<SoulSdk> sdkProvider) {
    return new AnnouncementRemoteSourceFactory(module, sdkProvider);
  }

  @Override
  public AnnouncementRemoteSource get() {
    return provideAnnouncementRemoteSource(module, sdkProvider.get());
  }
}
