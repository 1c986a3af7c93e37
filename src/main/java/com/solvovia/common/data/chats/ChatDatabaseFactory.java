/*
 * Supplies the ChatStateStorage binding by passing a Context, resolved from its provider, to
 * ChatsModule.provideSettingsStorage. Nothing is cached: each get() resolves the Context again and
 * asks the module for a result again.
 */
package com.solvovia.common.data.chats;

import android.content.Context;

import javax.inject.Provider;

import chat.state.ChatStateStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDatabaseFactory implements Factory<ChatStateStorage> {
  private final ChatsModule module;

  private final Provider<Context> contextProvider;

  public ChatDatabaseFactory(ChatsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatStateStorage get() {
    // The module's result is checked inside provideSettingsStorage, so a null fails here as a
    // NullPointerException instead of reaching the caller.
    return provideSettingsStorage(module, contextProvider.get());
  }

  public static ChatDatabaseFactory create(ChatsModule module, Provider<Context> contextProvider) {
    return new ChatDatabaseFactory(module, contextProvider);
  }

  public static ChatStateStorage provideSettingsStorage(ChatsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsStorage(context));
  }
}
