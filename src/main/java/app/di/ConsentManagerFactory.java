/*
 * Supplies a ConsentSender that CurrentUserModule.provideConsentRepository builds from three
 * inputs: SoulSdk, UserPreferences and ConsentStorage. get() resolves the providers left to right
 * in that same order, so a provider that throws stops the later ones from being asked. The static
 * provideConsentManager makes the module call and the not-null check, which turns a null
 * ConsentSender into a NullPointerException.
 */
package app.di;

import app.storage.UserPreferences;

import com.solvovia.common.consent.ConsentSender;
import com.solvovia.common.consent.ConsentStorage;
import com.solvovia.sdk.SoulSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConsentManagerFactory implements Factory<ConsentSender> {
  private final CurrentUserModule module;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<UserPreferences> analyticsProvider;

  private final Provider<ConsentStorage> consentStorageProvider;

  public ConsentManagerFactory(CurrentUserModule module, Provider<SoulSdk> sdkProvider,
      Provider<UserPreferences> analyticsProvider,
      Provider<ConsentStorage> consentStorageProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.analyticsProvider = analyticsProvider;
    this.consentStorageProvider = consentStorageProvider;
  }

  /**
   * Passes the three inputs straight through in the module method's order: SDK, then preferences,
   * then consent storage. All three have distinct types, so the compiler would reject a swapped
   * order.
   */
  public static ConsentSender provideConsentManager(CurrentUserModule instance, SoulSdk sdk,
      UserPreferences analytics, ConsentStorage consentStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideConsentRepository(sdk, analytics, consentStorage));
  }

  public static ConsentManagerFactory create(CurrentUserModule module,
      Provider<SoulSdk> sdkProvider, Provider<UserPreferences> analyticsProvider,
      Provider<ConsentStorage> consentStorageProvider) {
    return new ConsentManagerFactory(module, sdkProvider, analyticsProvider, consentStorageProvider);
  }

  @Override
  public ConsentSender get() {
    return provideConsentManager(module, sdkProvider.get(), analyticsProvider.get(), consentStorageProvider.get());
  }
}
