/*
 * Supplies a HoleOnboardingLocationPresenter. get() reads an OnboardingLocationInteractor and a
 * BooleanCallback from their providers and passes them to provideLocationPresenter. That method
 * asks the stored OnboardingLocationPresenterFactory to createPresenter and turns a null result
 * into a NullPointerException. In DaggerOnboardingLocationComponent this factory sits behind
 * DoubleCheck, so there its get() produces the component's only presenter.
 */
package app.di.onboarding;

import com.solvovia.hole.screen.onboarding.location.HoleOnboardingLocationPresenter;
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ui.callbacks.BooleanCallback;

public final class HoleOnboardingLocationPresenterFactory implements Factory<HoleOnboardingLocationPresenter> {
  private final OnboardingLocationPresenterFactory presenterFactory;

  private final Provider<OnboardingLocationInteractor> interactorProvider;

  private final Provider<BooleanCallback> callbackProvider;

  public HoleOnboardingLocationPresenterFactory(
      OnboardingLocationPresenterFactory presenterFactory,
      Provider<OnboardingLocationInteractor> interactorProvider,
      Provider<BooleanCallback> callbackProvider) {
    this.presenterFactory = presenterFactory;
    this.interactorProvider = interactorProvider;
    this.callbackProvider = callbackProvider;
  }

  public static HoleOnboardingLocationPresenterFactory create(
      OnboardingLocationPresenterFactory presenterFactory,
      Provider<OnboardingLocationInteractor> interactorProvider,
      Provider<BooleanCallback> callbackProvider) {
    return new HoleOnboardingLocationPresenterFactory(presenterFactory, interactorProvider, callbackProvider);
  }

  public static HoleOnboardingLocationPresenter provideLocationPresenter(
      OnboardingLocationPresenterFactory instance, OnboardingLocationInteractor interactor,
      BooleanCallback callback) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(interactor, callback));
  }

  @Override
  public HoleOnboardingLocationPresenter get() {
    // The interactor is fetched before the callback. With a cached interactor provider, every
    // presenter built here gets the same interactor.
    return provideLocationPresenter(presenterFactory, interactorProvider.get(), callbackProvider.get());
  }
}
