/*
 * Exposes a SoulUserLocationSource derived from the SoulSdk through
 * AppModule.provideSoulUserLocationSource. The SDK is fetched from its provider inside get() and
 * not at construction, so building the factory does not itself request the SDK.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import com.solvovia.common.location.SoulUserLocationSource;
import com.solvovia.sdk.SoulSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserLocationSourceFactory implements Factory<SoulUserLocationSource> {
  private final AppModule module;

  private final Provider<SoulSdk> sdkProvider;

  public UserLocationSourceFactory(AppModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public SoulUserLocationSource get() {
    return provideUserLocationSource(module, sdkProvider.get());
  }

  public static UserLocationSourceFactory create(AppModule module,
      Provider<SoulSdk> sdkProvider) {
    return new UserLocationSourceFactory(module, sdkProvider);
  }

  public static SoulUserLocationSource provideUserLocationSource(AppModule instance,
      SoulSdk sdk) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSoulUserLocationSource(sdk));
  }
}
