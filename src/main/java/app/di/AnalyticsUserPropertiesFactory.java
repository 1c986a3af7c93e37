package app.di;

import android.content.Context;

import com.solvovia.common.analytics.AnalyticsUserProperties;

import obneren.worker.Factory;

import javax.inject.Provider;

import jc.h_2;

/**
 * Creates AnalyticsUserProperties from a Context through AppModule. The factory holds no instance
 * itself.
 */
public final class AnalyticsUserPropertiesFactory implements Factory<AnalyticsUserProperties> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsUserPropertiesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static path that skips the Provider lookup, with the caller supplying the Context directly.
   */
  public static AnalyticsUserProperties provideAnalyticsUserProperties(AppModule instance,
      Context context) {
    return h_2.e(instance.provideAnalyticsUserProperties(context));
  }

  public static AnalyticsUserPropertiesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsUserPropertiesFactory(module, contextProvider);
  }

  @Override
  public AnalyticsUserProperties get() {
    return provideAnalyticsUserProperties(module, contextProvider.get());
  }
}
