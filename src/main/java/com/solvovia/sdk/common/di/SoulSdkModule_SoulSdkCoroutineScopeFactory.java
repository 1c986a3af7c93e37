/*
 * Supplies SoulSdkCoroutineScope by calling SoulSdkModule.soulSdkCoroutineScope; it needs only the
 * module and no providers, so get() is a direct call to the static method.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulSdkModule_SoulSdkCoroutineScopeFactory implements Factory<SoulSdkCoroutineScope> {
  private final SoulSdkModule module;

  public SoulSdkModule_SoulSdkCoroutineScopeFactory(SoulSdkModule module) {
    this.module = module;
  }

  @Override
  public SoulSdkCoroutineScope get() {
    // This class keeps no scope of its own, so each call asks the module again.
    return soulSdkCoroutineScope(module);
  }

  public static SoulSdkModule_SoulSdkCoroutineScopeFactory create(SoulSdkModule module) {
    return new SoulSdkModule_SoulSdkCoroutineScopeFactory(module);
  }

  public static SoulSdkCoroutineScope soulSdkCoroutineScope(SoulSdkModule instance) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.soulSdkCoroutineScope());
  }
}
