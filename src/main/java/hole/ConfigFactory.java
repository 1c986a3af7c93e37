/*
 * Supplies the Cicerone NavigatorHolder from OnboardingModule.navigatorHolder(). It needs no other
 * dependencies, so get() simply delegates to the static provideConfig. If the module returns null,
 * Dagger's checkNotNull throws NullPointerException.
 */
package hole;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;

public final class ConfigFactory implements Factory<NavigatorHolder> {
  private final OnboardingModule module;

  public ConfigFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(OnboardingModule module) {
    return new ConfigFactory(module);
  }

  public static NavigatorHolder provideConfig(OnboardingModule instance) {
    return Preconditions.checkNotNull(instance.navigatorHolder());
  }
}
