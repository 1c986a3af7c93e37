/*
 * Supplies a ChatsRepository from SoulCommunicationModule.chatsRepository, feeding it config, auth
 * storage, the chats API and a response handler. get() pulls one value from each provider in that
 * order. It forwards them through the static chatsRepository helper, which throws when the module
 * returns null. create() and the public constructor build the same factory from the module and the
 * four providers.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;
import com.solvovia.sdk.communication.chats.domain.ChatsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_ChatsRepositoryFactory implements Factory<ChatsRepository> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<ChatsApi> chatsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_ChatsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<ChatsApi> chatsApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.authStorageProvider = authStorageProvider;
    this.chatsApiProvider = chatsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ChatsRepository get() {
    // Arguments are evaluated left to right, so on every call auth storage is fetched after config
    // and before the chats API. Nothing is memoized between calls.
    return chatsRepository(module, soulConfigProvider.get(), authStorageProvider.get(), chatsApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_ChatsRepositoryFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<ChatsApi> chatsApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulCommunicationModule_ChatsRepositoryFactory(module, soulConfigProvider, authStorageProvider, chatsApiProvider, responseHandlerProvider);
  }

  public static ChatsRepository chatsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, AuthDataStorage authStorage, ChatsApi api,
      ResponseHandler responseHandler) {
    // This static form lets a caller that already holds the four values build the repository
    // without providers, under the same null check as get().
    return Preconditions.checkNotNullFromProvides(instance.chatsRepository(soulConfig, authStorage, api, responseHandler));
  }
}
