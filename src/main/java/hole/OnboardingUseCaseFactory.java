/*
 * Produces a GetOnboardingStateHolderUseCase from a LocationProvider and UserPreferences via
 * OnboardingModule.getOnboardingStateHolderUseCase. On every call, get() resolves the location
 * first, then the preferences, and forwards them to the static provideOnboardingUseCase. Its
 * output is the input type OnboardingFlowStateFactory expects, so the onboarding interactor
 * depends on both location and stored preferences.
 */
package hole;

import app.storage.UserPreferences;
import com.solvovia.common.location.LocationProvider;
import com.solvovia.hole.screen.onboarding.flow.domain.GetOnboardingStateHolderUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingUseCaseFactory implements Factory<GetOnboardingStateHolderUseCase> {
  private final OnboardingModule module;

  private final Provider<LocationProvider> locationProvider;

  /**
   * repositoryProvider supplies UserPreferences, which is passed as the second argument to the
   * module.
   */
  private final Provider<UserPreferences> repositoryProvider;

  public OnboardingUseCaseFactory(OnboardingModule module,
      Provider<LocationProvider> locationProvider, Provider<UserPreferences> repositoryProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetOnboardingStateHolderUseCase get() {
    return provideOnboardingUseCase(module, locationProvider.get(), repositoryProvider.get());
  }

  public static OnboardingUseCaseFactory create(OnboardingModule module,
      Provider<LocationProvider> locationProvider, Provider<UserPreferences> repositoryProvider) {
    return new OnboardingUseCaseFactory(module, locationProvider, repositoryProvider);
  }

  /**
   * Static entry point taking ready dependencies; the result of getOnboardingStateHolderUseCase is
   * returned through Preconditions.checkNotNull.
   */
  public static GetOnboardingStateHolderUseCase provideOnboardingUseCase(OnboardingModule instance,
      LocationProvider location, UserPreferences repository) {
    // A null from the module makes Dagger's checkNotNull throw NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(instance.getOnboardingStateHolderUseCase(location, repository));
  }
}
