/*
 * Dagger Factory for OnboardingSuccessInteractor that defers to OnboardingSuccessModule. create
 * captures the module and the storage, SDK and workers providers. get() resolves all three
 * providers each time it is called and passes them to provideOnboardingSuccessInteractor, which
 * builds a new interactor per call.
 */
package onboarding.success.di;

import app.storage.UserPreferences;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.onboarding.success.domain.OnboardingSuccessInteractor;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the success step's interactor from OnboardingSuccessModule for OnboardingSuccessComponent.
 */
public final class OnboardingSuccessInteractorFactory implements Factory<OnboardingSuccessInteractor> {
  private final OnboardingSuccessModule module;

  private final Provider<UserPreferences> storageProvider;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<RxWorkers> workersProvider;

  /**
   * Private; create is the only entry point, so the module passed there is the one that every
   * get() uses.
   */
  private OnboardingSuccessInteractorFactory(OnboardingSuccessModule module,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.sdkProvider = sdkProvider;
    this.workersProvider = workersProvider;
  }

  public static OnboardingSuccessInteractorFactory create(OnboardingSuccessModule module,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    return new OnboardingSuccessInteractorFactory(module, storageProvider, sdkProvider,
        workersProvider);
  }

  @Override
  public OnboardingSuccessInteractor get() {
    // The providers are read in the module method's parameter order; a null from the module would
    // throw a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingSuccessInteractor(
        storageProvider.get(), sdkProvider.get(), workersProvider.get()));
  }
}
