/*
 * Dagger factory that supplies UserPreferences. get() pulls a Context and an
 * AnalyticsUserProperties from its two providers, and the static provideAnalytics hands them to
 * AppModule.provideUserStorage. The result passes through Preconditions.checkNotNullFromProvides,
 * so a null from the module becomes a NullPointerException instead of being injected. Nothing is
 * cached here, so each get() runs the module method again.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import app.storage.UserPreferences;

import com.solvovia.common.analytics.AnalyticsUserProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<UserPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsUserProperties> propertiesProvider;

  public AnalyticsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AnalyticsUserProperties> propertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static AnalyticsFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<AnalyticsUserProperties> propertiesProvider) {
    return new AnalyticsFactory(module, contextProvider, propertiesProvider);
  }

  /**
   * Static entry point that works without a factory instance; it passes the arguments in the order
   * the module method takes them.
   */
  public static UserPreferences provideAnalytics(AppModule instance, Context context,
      AnalyticsUserProperties properties) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserStorage(context, properties));
  }

  @Override
  public UserPreferences get() {
    return provideAnalytics(module, contextProvider.get(), propertiesProvider.get());
  }
}
