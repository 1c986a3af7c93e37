/*
 * Supplies a SoulChats by passing the ChatsRepository from its provider to
 * SoulCommunicationModule.soulChats. Each get() fetches the repository and calls the module method
 * again. A null check throws rather than return null.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulChats;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_SoulChatsFactory implements Factory<SoulChats> {
  private final SoulCommunicationModule module;

  private final Provider<ChatsRepository> chatsRepositoryProvider;

  public SoulCommunicationModule_SoulChatsFactory(SoulCommunicationModule module,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    this.module = module;
    this.chatsRepositoryProvider = chatsRepositoryProvider;
  }

  @Override
  public SoulChats get() {
    // The repository is requested on every call; whether it is shared depends on how its provider
    // is bound.
    return soulChats(module, chatsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulChatsFactory create(SoulCommunicationModule module,
      Provider<ChatsRepository> chatsRepositoryProvider) {
    return new SoulCommunicationModule_SoulChatsFactory(module, chatsRepositoryProvider);
  }

  public static SoulChats soulChats(SoulCommunicationModule instance,
      ChatsRepository chatsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulChats(chatsRepository));
  }
}
