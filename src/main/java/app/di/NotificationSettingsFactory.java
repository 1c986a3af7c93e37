/*
 * Supplies the NotificationSettingsLocalSource by calling
 * AppModule.provideNotificationSettingsStorage with a Context from the injected provider. get
 * resolves the Context on every call and delegates to the static provideNotificationSettings, and
 * a null from the module surfaces as NullPointerException. NotificationsControllerFactory in this
 * package takes this type as its first dependency.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationSettingsFactory implements Factory<NotificationSettingsLocalSource> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public NotificationSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingsLocalSource get() {
    return provideNotificationSettings(module, contextProvider.get());
  }

  public static NotificationSettingsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new NotificationSettingsFactory(module, contextProvider);
  }

  public static NotificationSettingsLocalSource provideNotificationSettings(AppModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationSettingsStorage(context));
  }
}
