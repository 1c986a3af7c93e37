/*
 * Supplies DeviceData directly from the network module, which needs no other dependencies for it.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_DeviceDataFactory implements Factory<DeviceData> {
  private final NetworkModule module;

  public NetworkModule_DeviceDataFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DeviceData get() {
    // Calls the module on every get(); this factory keeps no instance.
    return deviceData(module);
  }

  public static NetworkModule_DeviceDataFactory create(NetworkModule module) {
    return new NetworkModule_DeviceDataFactory(module);
  }

  public static DeviceData deviceData(NetworkModule instance) {
    // A null DeviceData from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.deviceData());
  }
}
