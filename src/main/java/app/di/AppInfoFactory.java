/*
 * Supplies an AppVisibilityTracker by passing the HoleApp instance from appProvider to
 * AppModule.provideAppVisibilityChangeNotifier. The static provideAppInfo holds the actual call
 * and the not-null check, while get() only resolves the app and forwards it. No instance is kept
 * here, so every get() reaches the module again.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.util.AppVisibilityTracker;
import com.solvovia.hole.app.HoleApp;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppInfoFactory implements Factory<AppVisibilityTracker> {
  private final AppModule module;

  private final Provider<HoleApp> appProvider;

  public AppInfoFactory(AppModule module, Provider<HoleApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppVisibilityTracker provideAppInfo(AppModule instance, HoleApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppVisibilityChangeNotifier(app));
  }

  public static AppInfoFactory create(AppModule module, Provider<HoleApp> appProvider) {
    return new AppInfoFactory(module, appProvider);
  }

  @Override
  public AppVisibilityTracker get() {
    return provideAppInfo(module, appProvider.get());
  }
}
