/*
 * Turns a MainFlowNavigator into the SettingsRouter through
 * SettingsDependencyModule.provideSettingsRouter. Unlike the other settings factories, it is bound
 * to SettingsDependencyModule rather than SettingsModule, so the router comes from a separate
 * module. The navigator is looked up on each get().
 */
package app.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.MainFlowNavigator;
import app.settings.router.SettingsRouter;

public final class SettingsDependencyFactory implements Factory<SettingsRouter> {
  private final SettingsDependencyModule module;

  private final Provider<MainFlowNavigator> dependencyProvider;

  public SettingsDependencyFactory(SettingsDependencyModule module,
      Provider<MainFlowNavigator> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SettingsRouter get() {
    return provideSettingsDependency(module, dependencyProvider.get());
  }

  public static SettingsDependencyFactory create(SettingsDependencyModule module,
      Provider<MainFlowNavigator> dependencyProvider) {
    return new SettingsDependencyFactory(module, dependencyProvider);
  }

  public static SettingsRouter provideSettingsDependency(SettingsDependencyModule instance,
      MainFlowNavigator mainFlowNavigator) {
    // A null router from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRouter(mainFlowNavigator));
  }
}
