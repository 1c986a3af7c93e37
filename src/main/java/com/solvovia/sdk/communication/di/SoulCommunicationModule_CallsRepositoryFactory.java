/*
 * Supplies a CallsRepository by calling SoulCommunicationModule.callsRepository with a config, a
 * calls API, a messages API and a response handler taken from providers. get() reads each provider
 * once per call, in that order. It passes the values through the static callsRepository helper,
 * which turns a null result into an exception. The factory keeps no built instance, so repeated
 * get() calls invoke the module method each time.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.calls.data.rest.CallsApi;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_CallsRepositoryFactory implements Factory<CallsRepository> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<CallsApi> callsApiProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulCommunicationModule_CallsRepositoryFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<CallsApi> callsApiProvider,
      Provider<MessagesApi> messagesApiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.callsApiProvider = callsApiProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public CallsRepository get() {
    // Each provider is asked for a value on every call. Whether that value is shared or new
    // depends on how the provider is bound, not on this factory.
    return callsRepository(module, soulConfigProvider.get(), callsApiProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get());
  }

  public static SoulCommunicationModule_CallsRepositoryFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<CallsApi> callsApiProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulCommunicationModule_CallsRepositoryFactory(module, soulConfigProvider, callsApiProvider, messagesApiProvider, responseHandlerProvider);
  }

  public static CallsRepository callsRepository(SoulCommunicationModule instance,
      SoulConfig soulConfig, CallsApi callsApi, MessagesApi messagesApi,
      ResponseHandler responseHandler) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // repository's users.
    return Preconditions.checkNotNullFromProvides(instance.callsRepository(soulConfig, callsApi, messagesApi, responseHandler));
  }
}
