/*
 * Supplies a NotificationsStatusProvider from an Android Context via
 * NotificationSettingsModule.provideNotificationsChecker. NotificationSettingsControllerFactory
 * passes this status provider type into the interactor.
 */
package app.di.notificationSettings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import permissions.NotificationsStatusProvider;

import javax.inject.Provider;

public final class NotificationSettingsStorageFactory implements Factory<NotificationsStatusProvider> {
  private final NotificationSettingsModule module;

  /**
   * Yields the Android Context handed to the module on each get().
   */
  private final Provider<Context> contextProvider;

  public NotificationSettingsStorageFactory(NotificationSettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NotificationSettingsStorageFactory create(NotificationSettingsModule module,
      Provider<Context> contextProvider) {
    return new NotificationSettingsStorageFactory(module, contextProvider);
  }

  public static NotificationsStatusProvider proxyProvideNotificationSettingsStorage(
      NotificationSettingsModule instance, Context context) {
    // The value bound as NotificationsStatusProvider is what provideNotificationsChecker returns.
    // Preconditions.checkNotNullFromProvides throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationsChecker(context));
  }

  @Override
  public NotificationsStatusProvider get() {
    return proxyProvideNotificationSettingsStorage(module, contextProvider.get());
  }
}
