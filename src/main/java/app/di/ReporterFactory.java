/*
 * Supplies a ViewingSessionStore by calling AppModule.provideExperimentOverrides with a Context
 * from the injected provider. Neither the class name nor the module method name matches that type.
 * get resolves the Context on each call and delegates to the static provideReporter, which throws
 * NullPointerException on a null result.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.prefs.ViewingSessionStore;

import javax.inject.Provider;

public final class ReporterFactory implements Factory<ViewingSessionStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ReporterFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewingSessionStore get() {
    return provideReporter(module, contextProvider.get());
  }

  public static ReporterFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ReporterFactory(module, contextProvider);
  }

  public static ViewingSessionStore provideReporter(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideExperimentOverrides(context));
  }
}
