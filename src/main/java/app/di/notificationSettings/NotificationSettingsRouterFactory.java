/*
 * Supplies the NotificationSettingsRouter that HoleNotificationSettingsPresenterFactory takes as a
 * dependency, built from a MainFlowNavigator. The other factories in this package hold
 * NotificationSettingsModule, but this one holds a NotificationSettingsRouterModule and must be
 * constructed with that module instance.
 */
package app.di.notificationSettings;

import app.navigation.actions.NotificationSettingsRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.MainFlowNavigator;

import javax.inject.Provider;

public final class NotificationSettingsRouterFactory implements Factory<NotificationSettingsRouter> {
  private final NotificationSettingsRouterModule module;

  /**
   * Yields the MainFlowNavigator that the router is built from.
   */
  private final Provider<MainFlowNavigator> dataSourceProvider;

  public NotificationSettingsRouterFactory(NotificationSettingsRouterModule module,
      Provider<MainFlowNavigator> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static NotificationSettingsRouterFactory create(NotificationSettingsRouterModule module,
      Provider<MainFlowNavigator> dataSourceProvider) {
    return new NotificationSettingsRouterFactory(module, dataSourceProvider);
  }

  /**
   * The module builds the router from a MainFlowNavigator, and the result goes through Preconditions.checkNotNullFromProvides
   * before being returned.
   */
  public static NotificationSettingsRouter proxyProvideNotificationSettingsRouter(
      NotificationSettingsRouterModule instance, MainFlowNavigator dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationSettingsRouter(dataSource));
  }

  @Override
  public NotificationSettingsRouter get() {
    // The navigator is fetched from its provider on each get(), and each call goes through the
    // module again with nothing cached here.
    return proxyProvideNotificationSettingsRouter(module, dataSourceProvider.get());
  }
}
