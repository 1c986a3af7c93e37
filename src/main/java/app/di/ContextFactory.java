/*
 * Supplies the Android Context by passing the HoleApp from appProvider to
 * AppModule.provideContext. Several factories here take Provider<Context> as input, among them
 * those for analytics properties, the database, location and background jobs. A null Context fails
 * Dagger's not-null check.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import com.solvovia.hole.app.HoleApp;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<HoleApp> appProvider;

  public ContextFactory(AppModule module, Provider<HoleApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static Context provideContext(AppModule instance, HoleApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(app));
  }

  public static ContextFactory create(AppModule module, Provider<HoleApp> appProvider) {
    return new ContextFactory(module, appProvider);
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }
}
