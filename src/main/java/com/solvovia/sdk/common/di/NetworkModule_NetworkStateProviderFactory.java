/*
 * Supplies a NetworkStateProvider that the module builds from an Android Context. The
 * ResponseHandler factory takes this type as its first input.
 */
package com.solvovia.sdk.common.di;

import android.content.Context;

import com.solvovia.sdk.common.data.NetworkStateProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_NetworkStateProviderFactory implements Factory<NetworkStateProvider> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_NetworkStateProviderFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateProvider get() {
    // The Context is resolved on each call, so the provider passed to the constructor controls
    // which Context reaches the module.
    return networkStateProvider(module, contextProvider.get());
  }

  public static NetworkModule_NetworkStateProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_NetworkStateProviderFactory(module, contextProvider);
  }

  public static NetworkStateProvider networkStateProvider(NetworkModule instance, Context context) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.networkStateProvider(context));
  }
}
