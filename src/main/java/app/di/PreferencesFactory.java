/*
 * Supplies an AppInfoProvider from AppModule.provideSdkInfo, which needs no inputs, so the factory
 * holds no providers. get() delegates to the static providePreferences, which calls the module and
 * throws a NullPointerException if it returns null.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import support.AppInfoProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<AppInfoProvider> {
  private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static AppInfoProvider providePreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkInfo());
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  @Override
  public AppInfoProvider get() {
    return providePreferences(module);
  }
}
