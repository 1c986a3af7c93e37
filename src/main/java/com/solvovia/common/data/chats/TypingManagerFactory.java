/*
 * Supplies TypingManager by resolving the SoulSdk and RxWorkers providers on each get() and
 * passing both to ChatsModule.provideTypingManager. The static provideTypingManager holds the
 * module call and the null check so it can run without a factory instance; nothing is cached
 * between calls.
 */
package com.solvovia.common.data.chats;

import com.solvovia.common.arch.RxWorkers;
import com.solvovia.common.domain.messages.helpers.TypingManager;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TypingManagerFactory implements Factory<TypingManager> {
  private final ChatsModule module;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<RxWorkers> helperProvider;

  public TypingManagerFactory(ChatsModule module, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> helperProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public TypingManager get() {
    // Following argument order, the SDK provider is resolved before the RxWorkers one.
    return provideTypingManager(module, sdkProvider.get(), helperProvider.get());
  }

  public static TypingManagerFactory create(ChatsModule module, Provider<SoulSdk> sdkProvider,
      Provider<RxWorkers> helperProvider) {
    return new TypingManagerFactory(module, sdkProvider, helperProvider);
  }

  public static TypingManager provideTypingManager(ChatsModule instance, SoulSdk soulSdk,
      RxWorkers helper) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTypingManager(soulSdk, helper));
  }
}
