/*
 * Assembles the ChatsDao binding from five dependencies: the SDK, the local chats and messages
 * sources, the remote messages source and the users DAO. get() resolves each provider and hands
 * the instances to the static provideRepository, which calls ChatsModule.provideChatsDao and
 * rejects a null result. The static create and provideRepository methods let component code either
 * build a factory or call the provision directly with ready instances. No instance is cached here,
 * so every get() asks the module again.
 */
package com.solvovia.common.data.chats;

import com.solvovia.common.data.chats.source.ChatsLocalSource;
import com.solvovia.common.data.messages.source.MessagesLocalSource;
import com.solvovia.common.data.messages.source.MessagesRemoteSource;
import com.solvovia.common.data.users.users.UsersDao;
import com.solvovia.sdk.SoulSdk;

import javax.inject.Provider;

import app.di.domain.ChatsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRepositoryFactory implements Factory<ChatsDao> {
  private final ChatsModule module;

  private final Provider<SoulSdk> sdkProvider;

  private final Provider<ChatsLocalSource> chatsLocalSourceProvider;

  private final Provider<MessagesLocalSource> messagesLocalSourceProvider;

  private final Provider<MessagesRemoteSource> messagesRemoteSourceProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public ChatRepositoryFactory(ChatsModule module, Provider<SoulSdk> sdkProvider,
      Provider<ChatsLocalSource> chatsLocalSourceProvider,
      Provider<MessagesLocalSource> messagesLocalSourceProvider,
      Provider<MessagesRemoteSource> messagesRemoteSourceProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
    this.chatsLocalSourceProvider = chatsLocalSourceProvider;
    this.messagesLocalSourceProvider = messagesLocalSourceProvider;
    this.messagesRemoteSourceProvider = messagesRemoteSourceProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public ChatsDao get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order, SDK
    // first and users DAO last; a provider that throws stops the later ones from being resolved.
    return provideRepository(module, sdkProvider.get(), chatsLocalSourceProvider.get(), messagesLocalSourceProvider.get(), messagesRemoteSourceProvider.get(), usersDaoProvider.get());
  }

  public static ChatRepositoryFactory create(ChatsModule module, Provider<SoulSdk> sdkProvider,
      Provider<ChatsLocalSource> chatsLocalSourceProvider,
      Provider<MessagesLocalSource> messagesLocalSourceProvider,
      Provider<MessagesRemoteSource> messagesRemoteSourceProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new ChatRepositoryFactory(module, sdkProvider, chatsLocalSourceProvider, messagesLocalSourceProvider, messagesRemoteSourceProvider, usersDaoProvider);
  }

  public static ChatsDao provideRepository(ChatsModule instance, SoulSdk soulSdk,
      ChatsLocalSource chatsLocalSource, MessagesLocalSource messagesLocalSource,
      MessagesRemoteSource messagesRemoteSource, UsersDao usersDao) {
    // A null from provideChatsDao becomes a NullPointerException here rather than a null ChatsDao.
    return Preconditions.checkNotNullFromProvides(
        instance.provideChatsDao(soulSdk, chatsLocalSource, messagesLocalSource, messagesRemoteSource, usersDao));
  }
}
