/*
 * Dagger Factory for the success step's presenter. On each call, get() takes one interactor and
 * one Coordinator from its providers and passes them to
 * OnboardingSuccessModule.provideOnboardingSuccessPresenter, which builds a new presenter. The
 * Coordinator comes from the routerProvider handed to create, because the module does not supply
 * one.
 */
package onboarding.success.di;

import com.solvovia.onboarding.success.OnboardingSuccessPresenter;
import com.solvovia.onboarding.success.domain.OnboardingSuccessInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import onboarding.success.router.Coordinator;
import javax.inject.Provider;

/**
 * Supplies the success step's presenter from OnboardingSuccessModule for OnboardingSuccessComponent.
 */
public final class OnboardingSuccessPresenterFactory implements Factory<OnboardingSuccessPresenter> {
  private final OnboardingSuccessModule module;

  private final Provider<OnboardingSuccessInteractor> interactorProvider;

  /**
   * Yields the Coordinator that the presenter navigates with; the name follows the module method's
   * router parameter.
   */
  private final Provider<Coordinator> routerProvider;

  private OnboardingSuccessPresenterFactory(OnboardingSuccessModule module,
      Provider<OnboardingSuccessInteractor> interactorProvider,
      Provider<Coordinator> routerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  public static OnboardingSuccessPresenterFactory create(OnboardingSuccessModule module,
      Provider<OnboardingSuccessInteractor> interactorProvider,
      Provider<Coordinator> routerProvider) {
    return new OnboardingSuccessPresenterFactory(module, interactorProvider, routerProvider);
  }

  @Override
  public OnboardingSuccessPresenter get() {
    // Interactor first and Coordinator second, matching the module method; a null presenter would
    // throw a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.provideOnboardingSuccessPresenter(interactorProvider.get(), routerProvider.get()));
  }
}
