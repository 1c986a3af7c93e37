/*
 * Supplies a NotificationVisibilityFilter built by AppModule.provideNotificationSettingsController
 * from the notification settings local source and an AppVisibilityTracker. get resolves the
 * settings first and the tracker second, the same order the module takes them. It then delegates
 * to the static provideNotificationsController, which throws NullPointerException on a null
 * result.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource;
import com.solvovia.common.util.AppVisibilityTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import notification.NotificationVisibilityFilter;

import javax.inject.Provider;

public final class NotificationsControllerFactory implements Factory<NotificationVisibilityFilter> {
  private final AppModule module;

  /**
   * NotificationSettingsFactory in this package yields this type from a Context.
   */
  private final Provider<NotificationSettingsLocalSource> notificationSettingsProvider;

  /**
   * Named utilsProvider but typed AppVisibilityTracker; it is the module's second argument.
   */
  private final Provider<AppVisibilityTracker> utilsProvider;

  public NotificationsControllerFactory(AppModule module,
      Provider<NotificationSettingsLocalSource> notificationSettingsProvider,
      Provider<AppVisibilityTracker> utilsProvider) {
    this.module = module;
    this.notificationSettingsProvider = notificationSettingsProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public NotificationVisibilityFilter get() {
    return provideNotificationsController(module, notificationSettingsProvider.get(), utilsProvider.get());
  }

  public static NotificationsControllerFactory create(AppModule module,
      Provider<NotificationSettingsLocalSource> notificationSettingsProvider,
      Provider<AppVisibilityTracker> utilsProvider) {
    return new NotificationsControllerFactory(module, notificationSettingsProvider, utilsProvider);
  }

  public static NotificationVisibilityFilter provideNotificationsController(AppModule module,
      NotificationSettingsLocalSource notificationSettings, AppVisibilityTracker utils) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationSettingsController(notificationSettings, utils));
  }
}
