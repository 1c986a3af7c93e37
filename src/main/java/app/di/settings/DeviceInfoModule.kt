/*
 * Wires three objects. DeviceInfoProvider is built from the SDK, address lookup and app info.
 * LogUriProvider is built from the Context. EmailLogBuilder combines those two with a
 * StringsProvider, so Dagger resolves them first.
 */
package app.di.settings

import dagger.Module
import dagger.Provides
import android.content.Context
import com.solvovia.common.location.GetAddressUseCase
import com.solvovia.sdk.SoulSdk
import support.AppInfoProvider
import support.DeviceInfoProvider
import support.EmailLogBuilder
import support.LogUriProvider
import support.StringsProvider

@Module
class DeviceInfoModule {
    @Provides
    fun provideGetDeviceInfoUseCase(
        sdk: SoulSdk,
        getAddressUseCase: GetAddressUseCase,
        appInfoProvider: AppInfoProvider,
    ): DeviceInfoProvider {
        return DeviceInfoProvider(sdk, getAddressUseCase, appInfoProvider)
    }

    /**
     * Parameter names say use case, but the types are the provider classes bound in this module;
     * none is scoped, so each builder gets new providers.
     */
    @Provides
    fun provideDeviceInfoDescriber(
        getDeviceInfoUseCase: DeviceInfoProvider,
        getLogUriUseCase: LogUriProvider,
        stringsProvider: StringsProvider,
    ): EmailLogBuilder {
        return EmailLogBuilder(getDeviceInfoUseCase, getLogUriUseCase, stringsProvider)
    }

    @Provides
    fun provideGetLogUriUseCase(
        context: Context
    ): LogUriProvider {
        return LogUriProvider(context)
    }
}
