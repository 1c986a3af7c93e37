package app.di.notificationSettings;

import app.navigation.actions.NotificationSettingsRouter;
import com.solvovia.hole.screen.notificationSettings.HoleNotificationSettingsPresenter;
import dagger.internal.Factory;
import jc.h_2;
import settings.notifications.NotificationsSettingsInteractor;

import javax.inject.Provider;

/**
 * Supplies the notification settings presenter. Its two inputs have the same types that the
 * controller and router factories in this package produce.
 */
public final class HoleNotificationSettingsPresenterFactory implements Factory<HoleNotificationSettingsPresenter> {
  private final NotificationSettingsModule module;

  private final Provider<NotificationsSettingsInteractor> controllerProvider;

  private final Provider<NotificationSettingsRouter> routerProvider;

  public HoleNotificationSettingsPresenterFactory(NotificationSettingsModule module,
      Provider<NotificationsSettingsInteractor> controllerProvider,
      Provider<NotificationSettingsRouter> routerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.routerProvider = routerProvider;
  }

  public static HoleNotificationSettingsPresenterFactory create(
      NotificationSettingsModule module,
      Provider<NotificationsSettingsInteractor> controllerProvider,
      Provider<NotificationSettingsRouter> routerProvider) {
    return new HoleNotificationSettingsPresenterFactory(module, controllerProvider, routerProvider);
  }

  /**
   * Argument order follows providePresenter: interactor first, router second. The module's result
   * goes through h_2.e before being returned.
   */
  public static HoleNotificationSettingsPresenter proxyProvideHoleNotificationSettingsPresenter(
      NotificationSettingsModule instance, NotificationsSettingsInteractor interactor,
      NotificationSettingsRouter holeRouter) {
    return h_2.e(instance.providePresenter(interactor, holeRouter));
  }

  @Override
  public HoleNotificationSettingsPresenter get() {
    return proxyProvideHoleNotificationSettingsPresenter(module, controllerProvider.get(), routerProvider.get());
  }
}
