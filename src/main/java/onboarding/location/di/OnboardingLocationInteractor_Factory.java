/*
 * Adapts OnboardingLocationInteractorFactory to Dagger's Factory interface. create stores the
 * factory and three providers. Each get() asks every provider for a fresh value and passes the
 * three, in the factory method's parameter order, to createInteractor. That method builds a new
 * interactor on each call, so every get() returns a distinct instance.
 */
package onboarding.location.di;

import app.storage.UserPreferences;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the location step's interactor through OnboardingLocationInteractorFactory for
 * DaggerOnboardingLocationComponent.
 */
public final class OnboardingLocationInteractor_Factory implements Factory<OnboardingLocationInteractor> {
  private final OnboardingLocationInteractorFactory factory;

  private final Provider<UserPreferences> storageProvider;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<RxWorkers> workersProvider;

  /**
   * Private, so instances come only through create.
   */
  private OnboardingLocationInteractor_Factory(OnboardingLocationInteractorFactory factory,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    this.factory = factory;
    this.storageProvider = storageProvider;
    this.sdkProvider = sdkProvider;
    this.workersProvider = workersProvider;
  }

  public static OnboardingLocationInteractor_Factory create(OnboardingLocationInteractorFactory factory,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    return new OnboardingLocationInteractor_Factory(factory, storageProvider, sdkProvider, workersProvider);
  }

  @Override
  public OnboardingLocationInteractor get() {
    // A null from createInteractor would throw a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        factory.createInteractor(storageProvider.get(), sdkProvider.get(), workersProvider.get()));
  }
}
