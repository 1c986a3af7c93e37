/*
 * Supplies DeviceIdProvider through AppModule.provideDeviceIdProvider, which takes a Context and
 * the UserPreferences instance. get() resolves the Context first and the preferences second, and
 * then the static method applies the not-null check. A null return from the module therefore shows
 * up as a NullPointerException at provision time, not later when the device-ID provider is used.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import app.storage.UserPreferences;

import com.solvovia.sdk.common.domain.DeviceIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> analyticsProvider;

  public DeviceIdProviderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<UserPreferences> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static DeviceIdProviderFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<UserPreferences> analyticsProvider) {
    return new DeviceIdProviderFactory(module, contextProvider, analyticsProvider);
  }

  public static DeviceIdProvider provideDeviceIdProvider(AppModule instance, Context context,
      UserPreferences analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceIdProvider(context, analytics));
  }

  @Override
  public DeviceIdProvider get() {
    return provideDeviceIdProvider(module, contextProvider.get(), analyticsProvider.get());
  }
}
