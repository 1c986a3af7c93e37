/*
 * Supplies a Gson instance from the network module with no inputs. It is the type the ErrorHandler
 * factory consumes.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static NetworkModule_GsonFactory create(NetworkModule module) {
    return new NetworkModule_GsonFactory(module);
  }

  public static Gson gson(NetworkModule instance) {
    // A null Gson from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
