package pelrivo;

import app.storage.UserPreferences;
import com.solvovia.common.arch.RxWorkers;
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the location step's interactor through PelriVoInteractorFactory for
 * DaggerOnboardingLocationComponent.
 */
public final class PelriVoInteractor_Factory implements Factory<OnboardingLocationInteractor> {
  private final PelriVoInteractorFactory factory;

  private final Provider<UserPreferences> storageProvider;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<RxWorkers> workersProvider;

  private PelriVoInteractor_Factory(PelriVoInteractorFactory factory,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    this.factory = factory;
    this.storageProvider = storageProvider;
    this.sdkProvider = sdkProvider;
    this.workersProvider = workersProvider;
  }

  public static PelriVoInteractor_Factory create(PelriVoInteractorFactory factory,
      Provider<UserPreferences> storageProvider, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> workersProvider) {
    return new PelriVoInteractor_Factory(factory, storageProvider, sdkProvider, workersProvider);
  }

  @Override
  public OnboardingLocationInteractor get() {
    return Preconditions.checkNotNullFromProvides(
        factory.createInteractor(storageProvider.get(), sdkProvider.get(), workersProvider.get()));
  }
}
