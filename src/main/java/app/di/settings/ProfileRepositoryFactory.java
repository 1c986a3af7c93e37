/*
 * Supplies an EmailLogBuilder made by DeviceInfoModule.provideDeviceInfoDescriber from a
 * DeviceInfoProvider, a LogUriProvider and a StringsProvider. The first two match the types that
 * AddressRepositoryFactory and ContextDependentFactory produce. get() resolves all three providers
 * on each call and passes the values to the static provideInstance.
 */
package app.di.settings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import support.DeviceInfoProvider;
import support.EmailLogBuilder;
import support.LogUriProvider;
import support.StringsProvider;

public final class ProfileRepositoryFactory implements Factory<EmailLogBuilder> {
  private final DeviceInfoModule module;

  /**
   * The three repository fields map by position to the parameters of provideDeviceInfoDescriber:
   * first is the DeviceInfoProvider, second the LogUriProvider and third the StringsProvider.
   */
  private final Provider<DeviceInfoProvider> firstRepository;

  private final Provider<LogUriProvider> secondRepository;

  private final Provider<StringsProvider> thirdRepository;

  public ProfileRepositoryFactory(DeviceInfoModule module,
      Provider<DeviceInfoProvider> firstRepository,
      Provider<LogUriProvider> secondRepository, Provider<StringsProvider> thirdRepository) {
    this.module = module;
    this.firstRepository = firstRepository;
    this.secondRepository = secondRepository;
    this.thirdRepository = thirdRepository;
  }

  @Override
  public EmailLogBuilder get() {
    return provideInstance(module, firstRepository.get(), secondRepository.get(), thirdRepository.get());
  }

  public static ProfileRepositoryFactory create(DeviceInfoModule module,
      Provider<DeviceInfoProvider> firstRepository,
      Provider<LogUriProvider> secondRepository, Provider<StringsProvider> thirdRepository) {
    return new ProfileRepositoryFactory(module, firstRepository, secondRepository, thirdRepository);
  }

  public static EmailLogBuilder provideInstance(DeviceInfoModule module,
      DeviceInfoProvider deviceInfoProvider, LogUriProvider logUriProvider,
      StringsProvider stringsProvider) {
    // A null result from provideDeviceInfoDescriber fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceInfoDescriber(deviceInfoProvider, logUriProvider, stringsProvider));
  }
}
