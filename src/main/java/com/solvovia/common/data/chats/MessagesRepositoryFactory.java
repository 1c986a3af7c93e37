/*
 * On each get() the three source providers are resolved and passed, remote first, to the static
 * provideMessagesRepository, which calls ChatsModule.provideMessagesDao and rejects null. No
 * result is cached, so repeated get() calls ask the module again each time.
 */
package com.solvovia.common.data.chats;

import com.solvovia.common.data.chats.source.ChatsLocalSource;
import com.solvovia.common.data.messages.source.MessagesLocalSource;
import com.solvovia.common.data.messages.source.MessagesRemoteSource;

import javax.inject.Provider;

import app.messages.MessagesRepository2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds MessagesRepository2 from the remote messages source, the local messages source and the local
 * chats source.
 */
public final class MessagesRepositoryFactory implements Factory<MessagesRepository2> {
  private final ChatsModule module;

  private final Provider<MessagesRemoteSource> remoteSourceProvider;

  private final Provider<MessagesLocalSource> localSourceProvider;

  private final Provider<ChatsLocalSource> chatsLocalSourceProvider;

  public MessagesRepositoryFactory(ChatsModule module,
      Provider<MessagesRemoteSource> remoteSourceProvider,
      Provider<MessagesLocalSource> localSourceProvider,
      Provider<ChatsLocalSource> chatsLocalSourceProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.chatsLocalSourceProvider = chatsLocalSourceProvider;
  }

  @Override
  public MessagesRepository2 get() {
    // Providers are resolved left to right, remote source first; an exception from one leaves the
    // later ones unresolved.
    return provideMessagesRepository(module, remoteSourceProvider.get(), localSourceProvider.get(), chatsLocalSourceProvider.get());
  }

  public static MessagesRepositoryFactory create(ChatsModule module,
      Provider<MessagesRemoteSource> remoteSourceProvider,
      Provider<MessagesLocalSource> localSourceProvider,
      Provider<ChatsLocalSource> chatsLocalSourceProvider) {
    return new MessagesRepositoryFactory(module, remoteSourceProvider, localSourceProvider, chatsLocalSourceProvider);
  }

  /**
   * Callable without a factory instance; the module method it calls has a different name, so
   * search for provideMessagesDao when tracing this binding.
   */
  public static MessagesRepository2 provideMessagesRepository(ChatsModule instance,
      MessagesRemoteSource remoteSource, MessagesLocalSource localSource,
      ChatsLocalSource chatsLocalSource) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMessagesDao(remoteSource, localSource, chatsLocalSource));
  }
}
