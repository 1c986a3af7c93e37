/*
 * Creates the SettingsScreenPresenter from the AppSettingsInteractor, the CurrentUserService and
 * the SettingsRouter through SettingsModule.provideSettingsPresenter. ProfileInteractorFactory and
 * SettingsDependencyFactory produce matching interactor and router types, but the wiring is done
 * by whatever code passes these providers in. Each get() resolves all three values again, so any
 * caching belongs to the providers supplied.
 */
package app.settings.di;

import app.settings.impl.AppSettingsInteractor;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.hole.screen.settings.SettingsScreenPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.settings.router.SettingsRouter;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsScreenPresenter> {
  private final SettingsModule module;

  /**
   * Supplies the AppSettingsInteractor, which is the first argument to the module method.
   */
  private final Provider<AppSettingsInteractor> profileServiceProvider;

  private final Provider<CurrentUserService> currentUserServiceProvider;

  private final Provider<SettingsRouter> presenterDependencyProvider;

  public SettingsPresenterFactory(SettingsModule module,
      Provider<AppSettingsInteractor> profileServiceProvider,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<SettingsRouter> presenterDependencyProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
    this.currentUserServiceProvider = currentUserServiceProvider;
    this.presenterDependencyProvider = presenterDependencyProvider;
  }

  @Override
  public SettingsScreenPresenter get() {
    // Values are passed in the order interactor, user service, router, matching the parameters of
    // provideSettingsPresenter.
    return provideSettingsPresenter(module, profileServiceProvider.get(), currentUserServiceProvider.get(), presenterDependencyProvider.get());
  }

  public static SettingsPresenterFactory create(SettingsModule module,
      Provider<AppSettingsInteractor> profileServiceProvider,
      Provider<CurrentUserService> currentUserServiceProvider,
      Provider<SettingsRouter> presenterDependencyProvider) {
    return new SettingsPresenterFactory(module, profileServiceProvider, currentUserServiceProvider, presenterDependencyProvider);
  }

  public static SettingsScreenPresenter provideSettingsPresenter(SettingsModule instance,
      AppSettingsInteractor appSettingsInteractor, CurrentUserService currentUserService,
      SettingsRouter settingsRouter) {
    // A null presenter from the module is turned into a NullPointerException before it reaches the
    // screen.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(appSettingsInteractor, currentUserService, settingsRouter));
  }
}
