/*
 * Assembles the ShouldShowRateAppUseCase from three collaborators, a CheckAppWasRatedUseCase,
 * UserPreferences and DateUtil, by passing them to AppModule.provideShouldShowRateAppUseCase. The
 * factory holds only providers, so every get() resolves all three again and asks the module for a
 * result. Whether instances are shared depends on how those providers and the module are scoped.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import app.storage.UserPreferences;
import com.solvovia.common.rateApp.CheckAppWasRatedUseCase;
import com.solvovia.common.rateApp.ShouldShowRateAppUseCase;
import com.solvovia.common.util.DateUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShouldShowRateAppFactory implements Factory<ShouldShowRateAppUseCase> {
  private final AppModule module;

  private final Provider<CheckAppWasRatedUseCase> checkAppWasRatedProvider;

  private final Provider<UserPreferences> appRateProvider;

  private final Provider<DateUtil> utilProvider;

  public ShouldShowRateAppFactory(AppModule module,
      Provider<CheckAppWasRatedUseCase> checkAppWasRatedProvider,
      Provider<UserPreferences> appRateProvider, Provider<DateUtil> utilProvider) {
    this.module = module;
    this.checkAppWasRatedProvider = checkAppWasRatedProvider;
    this.appRateProvider = appRateProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public ShouldShowRateAppUseCase get() {
    // Providers are read from left to right, in the same order as the parameters of
    // provideShouldShowRateApp.
    return provideShouldShowRateApp(module, checkAppWasRatedProvider.get(), appRateProvider.get(), utilProvider.get());
  }

  public static ShouldShowRateAppFactory create(AppModule module,
      Provider<CheckAppWasRatedUseCase> checkAppWasRatedProvider,
      Provider<UserPreferences> appRateProvider, Provider<DateUtil> utilProvider) {
    return new ShouldShowRateAppFactory(module, checkAppWasRatedProvider, appRateProvider, utilProvider);
  }

  public static ShouldShowRateAppUseCase provideShouldShowRateApp(AppModule instance,
      CheckAppWasRatedUseCase checkAppWasRatedUseCase, UserPreferences userPreferences,
      DateUtil util) {
    // A null result from the module is turned into a NullPointerException before it can reach a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideShouldShowRateAppUseCase(checkAppWasRatedUseCase, userPreferences, util));
  }
}
