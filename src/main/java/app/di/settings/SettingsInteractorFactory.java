/*
 * Supplies a CleanOldLogsUseCase from SettingsDomainModule.provideSettingsInteractor. It has no
 * provider inputs, so get() only forwards the module to the static provideInstance.
 */
package app.di.settings;

import com.solvovia.settings.domain.CleanOldLogsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsInteractorFactory implements Factory<CleanOldLogsUseCase> {
  private final SettingsDomainModule module;

  public SettingsInteractorFactory(SettingsDomainModule module) {
    this.module = module;
  }

  @Override
  public CleanOldLogsUseCase get() {
    return provideInstance(module);
  }

  public static CleanOldLogsUseCase provideInstance(SettingsDomainModule module) {
    // Each call invokes the module method again, and a null result fails with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSettingsInteractor());
  }

  public static SettingsInteractorFactory create(SettingsDomainModule module) {
    return new SettingsInteractorFactory(module);
  }
}
