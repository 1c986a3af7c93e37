/*
 * Supplies CheckAppWasRatedUseCase by resolving SoulSdk and passing it to
 * AppModule.provideCheckAppWasRatedUseCase. Construction goes through create() or the public
 * constructor with the module and the SDK provider; get() then forwards both to the static provide
 * method. The use case must be non-null, or the not-null check throws before anything is injected.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.rateApp.CheckAppWasRatedUseCase;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CheckAppWasRatedUseCaseFactory implements Factory<CheckAppWasRatedUseCase> {
  private final AppModule module;

  private final Provider<SoulSdk> sdkProvider;

  public CheckAppWasRatedUseCaseFactory(AppModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  public static CheckAppWasRatedUseCase provideCheckAppWasRatedUseCase(AppModule instance,
      SoulSdk sdk) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckAppWasRatedUseCase(sdk));
  }

  public static CheckAppWasRatedUseCaseFactory create(AppModule module,
      Provider<SoulSdk> sdkProvider) {
    return new CheckAppWasRatedUseCaseFactory(module, sdkProvider);
  }

  @Override
  public CheckAppWasRatedUseCase get() {
    return provideCheckAppWasRatedUseCase(module, sdkProvider.get());
  }
}
