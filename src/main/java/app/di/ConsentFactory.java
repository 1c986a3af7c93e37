/*
 * Supplies ConsentStorage for injection by getting a SoulSdk and passing it to
 * AppModule.provideConsentSoulStorage. get() fetches the SDK on every call, and the static provide
 * method serves callers that already hold an SDK.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.consent.ConsentStorage;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentFactory implements Factory<ConsentStorage> {
  private final AppModule module;

  private final Provider<SoulSdk> sdkProvider;

  public ConsentFactory(AppModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ConsentStorage get() {
    return provideConsent(module, sdkProvider.get());
  }

  public static ConsentFactory create(AppModule module, Provider<SoulSdk> sdkProvider) {
    return new ConsentFactory(module, sdkProvider);
  }

  public static ConsentStorage provideConsent(AppModule instance, SoulSdk sdk) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentSoulStorage(sdk));
  }
}
