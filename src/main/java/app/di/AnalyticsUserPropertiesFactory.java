/*
 * Supplies AnalyticsUserProperties for injection by resolving a Context from its provider and
 * passing it to AppModule.provideAnalyticsUserProperties. The static provide method is the shared
 * path: get() just feeds it the stored module and the current Context. That method rejects a null
 * result with a NullPointerException. AnalyticsFactory in this package takes this type as one of
 * its inputs.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import com.solvovia.common.analytics.AnalyticsUserProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AnalyticsUserPropertiesFactory implements Factory<AnalyticsUserProperties> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsUserPropertiesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsUserProperties provideAnalyticsUserProperties(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsUserProperties(context));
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
