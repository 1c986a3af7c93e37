/*
 * Supplies a NotificationsSettingsInteractor by combining a NotificationSettingsRepository, a
 * NotificationsStatusProvider and RxWorkers through
 * NotificationSettingsModule.provideNotificationSettingsRepository.
 * NotificationSettingsStorageFactory produces the status provider type, and
 * HoleNotificationSettingsPresenterFactory takes the resulting interactor type. get() resolves the
 * three providers in order, and the static proxy null-checks the module's result.
 */
package app.di.notificationSettings;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import permissions.NotificationsStatusProvider;
import settings.notifications.NotificationsSettingsInteractor;

import javax.inject.Provider;

public final class NotificationSettingsControllerFactory implements Factory<NotificationsSettingsInteractor> {
  private final NotificationSettingsModule module;

  /**
   * Yields the NotificationSettingsRepository, passed first to the module.
   */
  private final Provider<NotificationSettingsRepository> settingsProvider;

  /**
   * Yields the NotificationsStatusProvider, passed second.
   */
  private final Provider<NotificationsStatusProvider> notificationsStatusProvider;

  /**
   * Yields RxWorkers, the third and last module argument.
   */
  private final Provider<RxWorkers> archProvider;

  public NotificationSettingsControllerFactory(NotificationSettingsModule module,
      Provider<NotificationSettingsRepository> settingsProvider,
      Provider<NotificationsStatusProvider> notificationsStatusProvider,
      Provider<RxWorkers> archProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.notificationsStatusProvider = notificationsStatusProvider;
    this.archProvider = archProvider;
  }

  public static NotificationSettingsControllerFactory create(NotificationSettingsModule module,
      Provider<NotificationSettingsRepository> settingsProvider,
      Provider<NotificationsStatusProvider> notificationsStatusProvider,
      Provider<RxWorkers> archProvider) {
    return new NotificationSettingsControllerFactory(module, settingsProvider, notificationsStatusProvider, archProvider);
  }

  public static NotificationsSettingsInteractor proxyProvideNotificationSettingsController(NotificationSettingsModule instance,
      NotificationSettingsRepository settingsRepository, NotificationsStatusProvider notificationsStatusProvider,
      RxWorkers arch) {
    // The value bound as NotificationsSettingsInteractor is the return of
    // provideNotificationSettingsRepository. A null return makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettingsRepository(settingsRepository, notificationsStatusProvider, arch));
  }

  @Override
  public NotificationsSettingsInteractor get() {
    // Providers are called left to right on every get(), and nothing is cached here.
    return proxyProvideNotificationSettingsController(module, settingsProvider.get(), notificationsStatusProvider.get(), archProvider.get());
  }
}
