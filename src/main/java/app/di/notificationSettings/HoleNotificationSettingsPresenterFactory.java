/*
 * Supplies HoleNotificationSettingsPresenter from NotificationSettingsModule.providePresenter,
 * joining a NotificationsSettingsInteractor and a NotificationSettingsRouter. get() resolves the
 * interactor from controllerProvider and the router from routerProvider, then hands both to the
 * static proxy. Both dependency types have factories in this package:
 * NotificationSettingsControllerFactory, and NotificationSettingsRouterFactory, which is built on
 * NotificationSettingsRouterModule instead of this module.
 */
package app.di.notificationSettings;

import app.navigation.actions.NotificationSettingsRouter;
import com.solvovia.hole.screen.notificationSettings.HoleNotificationSettingsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.notifications.NotificationsSettingsInteractor;

import javax.inject.Provider;

public final class HoleNotificationSettingsPresenterFactory implements Factory<HoleNotificationSettingsPresenter> {
  private final NotificationSettingsModule module;

  /**
   * Yields the NotificationsSettingsInteractor that is handed to the presenter first.
   */
  private final Provider<NotificationsSettingsInteractor> controllerProvider;

  /**
   * Yields the NotificationSettingsRouter that is handed to the presenter second.
   */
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
   * goes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static HoleNotificationSettingsPresenter proxyProvideHoleNotificationSettingsPresenter(
      NotificationSettingsModule instance, NotificationsSettingsInteractor interactor,
      NotificationSettingsRouter holeRouter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interactor, holeRouter));
  }

  @Override
  public HoleNotificationSettingsPresenter get() {
    // The interactor provider is called before the router provider on each get(), and no presenter
    // is kept between calls.
    return proxyProvideHoleNotificationSettingsPresenter(module, controllerProvider.get(), routerProvider.get());
  }
}
