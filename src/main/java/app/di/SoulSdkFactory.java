/*
 * Creates the SoulSdk from an Android Context and a DeviceIdProvider by delegating to
 * AppModule.provideSoulSdk. ConsentFactory and UserLocationSourceFactory in this package take a
 * Provider<SoulSdk>, so this factory can supply them. Each get() looks up the context and the
 * device id provider again before calling the module.
 */
package app.di;

import com.solvovia.hole.app.di.AppModule;
import android.content.Context;

import com.solvovia.sdk.SoulSdk;
import com.solvovia.sdk.common.domain.DeviceIdProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoulSdkFactory implements Factory<SoulSdk> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public SoulSdkFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public SoulSdk get() {
    return provideSoulSdk(module, contextProvider.get(), deviceIdProvider.get());
  }

  public static SoulSdkFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceIdProvider) {
    return new SoulSdkFactory(module, contextProvider, deviceIdProvider);
  }

  public static SoulSdk provideSoulSdk(AppModule instance, Context context,
      DeviceIdProvider deviceIdProvider) {
    // A null SDK from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSoulSdk(context, deviceIdProvider));
  }
}
