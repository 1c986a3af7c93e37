/*
 * Supplies a DeviceInfoProvider built by DeviceInfoModule.provideGetDeviceInfoUseCase from a
 * SoulSdk, a GetAddressUseCase and an AppInfoProvider. get() resolves the three providers on every
 * call and passes their values, in that order, to the static provideInstance. provideInstance
 * calls the module and rejects a null result.
 */
package app.di.settings;

import com.solvovia.common.location.GetAddressUseCase;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import support.AppInfoProvider;
import support.DeviceInfoProvider;

public final class AddressRepositoryFactory implements Factory<DeviceInfoProvider> {
  private final DeviceInfoModule module;

  private final Provider<SoulSdk> sdk;

  private final Provider<GetAddressUseCase> getAddressUseCase;

  /**
   * Supplies the AppInfoProvider that goes in as the third argument of
   * provideGetDeviceInfoUseCase.
   */
  private final Provider<AppInfoProvider> addressCache;

  public AddressRepositoryFactory(DeviceInfoModule module, Provider<SoulSdk> sdk,
      Provider<GetAddressUseCase> getAddressUseCase, Provider<AppInfoProvider> addressCache) {
    this.module = module;
    this.sdk = sdk;
    this.getAddressUseCase = getAddressUseCase;
    this.addressCache = addressCache;
  }

  @Override
  public DeviceInfoProvider get() {
    return provideInstance(module, sdk.get(), getAddressUseCase.get(), addressCache.get());
  }

  public static AddressRepositoryFactory create(DeviceInfoModule module, Provider<SoulSdk> sdk,
      Provider<GetAddressUseCase> getAddressUseCase, Provider<AppInfoProvider> addressCache) {
    return new AddressRepositoryFactory(module, sdk, getAddressUseCase, addressCache);
  }

  public static DeviceInfoProvider provideInstance(DeviceInfoModule module, SoulSdk sdk,
      GetAddressUseCase getAddressUseCase, AppInfoProvider addressCache) {
    // The arguments follow the parameter order of provideGetDeviceInfoUseCase. A null result fails
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetDeviceInfoUseCase(sdk, getAddressUseCase, addressCache));
  }
}
