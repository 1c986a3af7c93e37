/*
 * Supplies MessagesRemoteSource by resolving the SoulSdk provider on every get() and passing the
 * SDK to ChatsModule.provideMessagesRemoteSource. The static provideRemoteSource does the module
 * call and the null check, so it can also be used without a factory instance.
 */
package com.solvovia.common.data.chats;

import com.solvovia.common.data.messages.source.MessagesRemoteSource;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesRemoteSourceFactory implements Factory<MessagesRemoteSource> {
  private final ChatsModule module;

  private final Provider<SoulSdk> sdkProvider;

  public MessagesRemoteSourceFactory(ChatsModule module, Provider<SoulSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public MessagesRemoteSource get() {
    return provideRemoteSource(module, sdkProvider.get());
  }

  public static MessagesRemoteSourceFactory create(ChatsModule module, Provider<SoulSdk> sdkProvider) {
    return new MessagesRemoteSourceFactory(module, sdkProvider);
  }

  public static MessagesRemoteSource provideRemoteSource(ChatsModule instance, SoulSdk sdkUI) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesRemoteSource(sdkUI));
  }
}
