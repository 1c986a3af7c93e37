/*
 * Supplies an AnalyticsStore by asking AppModule.provideExperimentStorage, using a Context from
 * the injected provider. get resolves the Context on each call and hands off to the static
 * provideAnalyticsTracker, which callers already holding a Context can use directly. A null from
 * the module becomes a NullPointerException instead of being returned.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.prefs.AnalyticsStore;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsStore get() {
    return provideAnalyticsTracker(module, contextProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsTrackerFactory(module, contextProvider);
  }

  public static AnalyticsStore provideAnalyticsTracker(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideExperimentStorage(context));
  }
}
