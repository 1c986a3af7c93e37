/*
 * Builds the CurrentUserService through CurrentUserModule2.provideCurrentUserService from four
 * inputs: the current-user DAO, the announcement DAO, the session store and a
 * DefaultAnnouncementProvider. get resolves the four providers left to right and forwards the
 * values to the static provideCurrentUserService, which callers with ready-made values can use
 * directly. Several other factories in this package take the resulting service, among them those
 * for the logout use case, the request-state use case, the current-user updates use case and the
 * events controller.
 */
package app.di;

import com.solvovia.common.data.currentUser.AnnouncementDao;
import com.solvovia.common.data.currentUser.CurrentUserDao;
import com.solvovia.common.data.currentUser.CurrentUserSessionStore;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gender.codes.DefaultAnnouncementProvider;

import javax.inject.Provider;

public final class CurrentUserServiceFactory implements Factory<CurrentUserService> {
  private final CurrentUserModule2 module;

  private final Provider<CurrentUserDao> currentUserDaoProvider;

  private final Provider<AnnouncementDao> announcementDaoProvider;

  /**
   * CurrentUserStoreFactory in this package yields this type from UserPreferences.
   */
  private final Provider<CurrentUserSessionStore> currentUserStoreProvider;

  /**
   * Named storageProvider but supplies a DefaultAnnouncementProvider, which reaches the module as
   * its last argument.
   */
  private final Provider<DefaultAnnouncementProvider> storageProvider;

  public CurrentUserServiceFactory(CurrentUserModule2 module,
      Provider<CurrentUserDao> currentUserDaoProvider,
      Provider<AnnouncementDao> announcementDaoProvider,
      Provider<CurrentUserSessionStore> currentUserStoreProvider,
      Provider<DefaultAnnouncementProvider> storageProvider) {
    this.module = module;
    this.currentUserDaoProvider = currentUserDaoProvider;
    this.announcementDaoProvider = announcementDaoProvider;
    this.currentUserStoreProvider = currentUserStoreProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CurrentUserService get() {
    return provideCurrentUserService(module, currentUserDaoProvider.get(),
        announcementDaoProvider.get(), currentUserStoreProvider.get(), storageProvider.get());
  }

  public static CurrentUserServiceFactory create(CurrentUserModule2 module,
      Provider<CurrentUserDao> currentUserDaoProvider,
      Provider<AnnouncementDao> announcementDaoProvider,
      Provider<CurrentUserSessionStore> currentUserStoreProvider,
      Provider<DefaultAnnouncementProvider> storageProvider) {
    return new CurrentUserServiceFactory(module, currentUserDaoProvider, announcementDaoProvider, currentUserStoreProvider, storageProvider);
  }

  public static CurrentUserService provideCurrentUserService(CurrentUserModule2 module,
      CurrentUserDao currentUserDao, AnnouncementDao announcementDao,
      CurrentUserSessionStore currentUserStore, DefaultAnnouncementProvider storage) {
    // Only the module's result is null-checked; a null argument goes on to the module unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideCurrentUserService(currentUserDao, announcementDao, currentUserStore, storage));
  }
}
