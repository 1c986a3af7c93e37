/*
 * Supplies an EnabledFlagHolder from AppModule.provideExperimentConfig with no injected inputs.
 * Each get repeats the module call through the static provideNavigationHolder, which throws
 * NullPointerException if the module returns null.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.prefs.EnabledFlagHolder;

public final class NavigationHolderFactory implements Factory<EnabledFlagHolder> {
  private final AppModule module;

  public NavigationHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EnabledFlagHolder get() {
    return provideNavigationHolder(module);
  }

  public static NavigationHolderFactory create(AppModule module) {
    return new NavigationHolderFactory(module);
  }

  public static EnabledFlagHolder provideNavigationHolder(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideExperimentConfig());
  }
}
