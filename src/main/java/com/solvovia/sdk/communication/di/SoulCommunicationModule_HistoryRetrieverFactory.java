/*
 * Supplies a HistoryRetriever from SoulCommunicationModule.historyRetriever, given config, the
 * messages API, a response handler and auth storage. get() pulls those four values from their
 * providers in that order. It hands them to the static historyRetriever helper, whose null check
 * throws if the module returns null. The factory keeps only the module and the providers, so each
 * get() invokes the module method afresh.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_HistoryRetrieverFactory implements Factory<HistoryRetriever> {
  private final SoulCommunicationModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<MessagesApi> messagesApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  public SoulCommunicationModule_HistoryRetrieverFactory(SoulCommunicationModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.messagesApiProvider = messagesApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public HistoryRetriever get() {
    // Java evaluates these arguments left to right, so config is read first and auth storage last.
    // The order only matters if a provider has side effects or throws.
    return historyRetriever(module, soulConfigProvider.get(), messagesApiProvider.get(), responseHandlerProvider.get(), authStorageProvider.get());
  }

  public static SoulCommunicationModule_HistoryRetrieverFactory create(
      SoulCommunicationModule module, Provider<SoulConfig> soulConfigProvider,
      Provider<MessagesApi> messagesApiProvider,
      Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider) {
    return new SoulCommunicationModule_HistoryRetrieverFactory(module, soulConfigProvider, messagesApiProvider, responseHandlerProvider, authStorageProvider);
  }

  public static HistoryRetriever historyRetriever(SoulCommunicationModule instance,
      SoulConfig soulConfig, MessagesApi messagesApi, ResponseHandler responseHandler,
      AuthDataStorage authDataStorage) {
    // Callers holding ready-made values can use this helper directly; it applies the same non-null
    // rule as get().
    return Preconditions.checkNotNullFromProvides(instance.historyRetriever(soulConfig, messagesApi, responseHandler, authDataStorage));
  }
}
