/*
 * Supplies a MessagesRepository from SoulCommunicationModule.messagesRepository, combining config,
 * the REST messages API, a response handler and the web-socket messages source. get() pulls those
 * four values from their providers in that order. It passes them to the static messagesRepository
 * helper, which throws if the module returns null. No result is cached in the factory, so each
 * get() builds through the module again.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;
import com.solvovia.sdk.communication.messages.domain.MessagesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_MessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<WSMessagesSource> wsSourceProvider;

  public SoulCommunicationModule_MessagesRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<WSMessagesSource> wsSourceProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.wsSourceProvider = wsSourceProvider;
  }

  @Override
  public MessagesRepository get() {
    // Java evaluates these arguments left to right, so the web-socket source is requested last,
    // after the REST inputs have been obtained.
    return messagesRepository(module, soulConfigProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get(), wsSourceProvider.get());
  }

  public static SoulCommunicationModule_MessagesRepositoryFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<WSMessagesSource> wsSourceProvider) {
    return new SoulCommunicationModule_MessagesRepositoryFactory(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, wsSourceProvider);
  }

  public static MessagesRepository messagesRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, MessagesApi messagesApi, ResponseHandler responseHandler,
      WSMessagesSource wsSource) {
    // If the module method returns null, a NullPointerException is raised here instead of handing
    // out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.messagesRepository(soulConfig, messagesApi, responseHandler, wsSource));
  }
}
