/*
 * Dagger factory producing the CompletableProvider that AuthFlowModule.provideHoleAuthHook builds
 * from six dependencies: the SoulSdk, CurrentUserService, UserPreferences, DeviceIdProvider and
 * two ConsentStorage instances. Each dependency sits behind its own Provider and is resolved only
 * when get() runs, then passed by position through the static provideSdkService. Both consent
 * stores share one type, so they are told apart only by position. Swapping them in create, the
 * constructor or get() would still compile but would give the module the wrong store.
 */
package app.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.storage.UserPreferences;
import app.util.CompletableProvider;

import com.solvovia.common.consent.ConsentStorage;
import com.solvovia.common.domain.currentUser.CurrentUserService;
import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.common.domain.DeviceIdProvider;

import javax.inject.Provider;

public final class SdkServiceFactory implements Factory<CompletableProvider> {
    private final AuthFlowModule module;

    private final Provider<SoulSdk> sdkProvider;

    private final Provider<CurrentUserService> currentUserServiceProvider;

    private final Provider<UserPreferences> repositoryProvider;

    private final Provider<DeviceIdProvider> deviceIdProvider;

    /**
     * First ConsentStorage provider, passed as the fifth argument (consentPrimary) to
     * provideHoleAuthHook.
     */
    private final Provider<ConsentStorage> primaryConsentProvider;

    /**
     * Second ConsentStorage provider, passed last. The primary-then-secondary order must match in
     * every method here.
     */
    private final Provider<ConsentStorage> secondaryConsentProvider;

    public SdkServiceFactory(AuthFlowModule authFlowModule, Provider<SoulSdk> soulSdkProvider, Provider<CurrentUserService> currentUserServiceProvider, Provider<UserPreferences> userPreferencesRepositoryProvider, Provider<DeviceIdProvider> deviceIdProvider2,
                             Provider<ConsentStorage> consentPrimaryProvider, Provider<ConsentStorage> consentSecondaryProvider) {
        this.module = authFlowModule;
        this.sdkProvider = soulSdkProvider;
        this.currentUserServiceProvider = currentUserServiceProvider;
        this.repositoryProvider = userPreferencesRepositoryProvider;
        this.deviceIdProvider = deviceIdProvider2;
        this.primaryConsentProvider = consentPrimaryProvider;
        this.secondaryConsentProvider = consentSecondaryProvider;
    }

    public static CompletableProvider provideSdkService(AuthFlowModule authFlowModule, SoulSdk soulSdk, CurrentUserService currentUserService,
                                                        UserPreferences userPreferencesRepository, DeviceIdProvider deviceIdProvider2, ConsentStorage consentPrimary, ConsentStorage consentSecondary) {
        // checkNotNullFromProvides throws NullPointerException if provideHoleAuthHook returns
        // null.
        return Preconditions.checkNotNullFromProvides(authFlowModule.provideHoleAuthHook(soulSdk, currentUserService, userPreferencesRepository, deviceIdProvider2, consentPrimary,consentSecondary));
    }

    public static SdkServiceFactory create(AuthFlowModule authFlowModule, Provider<SoulSdk> soulSdkProvider, Provider<CurrentUserService> currentUserServiceProvider, Provider<UserPreferences> userPreferencesRepositoryProvider, Provider<DeviceIdProvider> deviceIdProvider2,
                                           Provider<ConsentStorage> consentPrimaryProvider, Provider<ConsentStorage> consentSecondaryProvider) {
        return new SdkServiceFactory(authFlowModule, soulSdkProvider, currentUserServiceProvider, userPreferencesRepositoryProvider, deviceIdProvider2, consentPrimaryProvider,consentSecondaryProvider);
    }

    @Override
    public CompletableProvider get() {
        // Providers are resolved left to right in the module's parameter order. If one throws, the
        // module method is never reached.
        return provideSdkService(this.module, this.sdkProvider.get(), this.currentUserServiceProvider.get(), this.repositoryProvider.get(), this.deviceIdProvider.get(),
                this.primaryConsentProvider.get(), this.secondaryConsentProvider.get());
    }
}
