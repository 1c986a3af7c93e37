/*
 * Supplies a WSMessagesSource by asking the module's wsMessagesSource method to combine a Gson
 * instance, the auth data storage, a WebSocket, a ConnectionRestorer and a HistoryRetriever. The
 * five providers are held as fields and read only when get runs, so none of those dependencies is
 * resolved until a source is actually requested. get resolves them in constructor order and
 * delegates to the static helper, which is also where the null check on the module's result lives.
 */
package com.solvovia.sdk.communication.di;

import com.google.gson.Gson;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer;
import com.solvovia.sdk.communication.messages.data.ws.HistoryRetriever;
import com.solvovia.sdk.communication.messages.data.ws.WSMessagesSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_WsMessagesSourceFactory implements Factory<WSMessagesSource> {
  private final SoulCommunicationModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<WebSocket> webSocketProvider;

  private final Provider<ConnectionRestorer> connectionRestorerProvider;

  private final Provider<HistoryRetriever> historyRetrieverProvider;

  public SoulCommunicationModule_WsMessagesSourceFactory(SoulCommunicationModule module,
      Provider<Gson> gsonProvider, Provider<AuthDataStorage> authStorageProvider,
      Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider,
      Provider<HistoryRetriever> historyRetrieverProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.authStorageProvider = authStorageProvider;
    this.webSocketProvider = webSocketProvider;
    this.connectionRestorerProvider = connectionRestorerProvider;
    this.historyRetrieverProvider = historyRetrieverProvider;
  }

  /**
   * Each call pulls a value from every provider in the order gson, auth storage, socket, restorer,
   * history retriever. Whether these are shared instances depends on how those providers are
   * bound, not on this class.
   */
  @Override
  public WSMessagesSource get() {
    return wsMessagesSource(module, gsonProvider.get(), authStorageProvider.get(), webSocketProvider.get(), connectionRestorerProvider.get(), historyRetrieverProvider.get());
  }

  /**
   * Static creator that mirrors the constructor, so wiring code can build the factory without
   * calling the constructor itself.
   */
  public static SoulCommunicationModule_WsMessagesSourceFactory create(
      SoulCommunicationModule module, Provider<Gson> gsonProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider,
      Provider<HistoryRetriever> historyRetrieverProvider) {
    return new SoulCommunicationModule_WsMessagesSourceFactory(module, gsonProvider, authStorageProvider, webSocketProvider, connectionRestorerProvider, historyRetrieverProvider);
  }

  /**
   * Throws NullPointerException when the module yields null, so a null source never reaches an
   * injection point.
   */
  public static WSMessagesSource wsMessagesSource(SoulCommunicationModule module, Gson gson,
      AuthDataStorage authStorage, WebSocket webSocket,
      ConnectionRestorer connectionRestorer, HistoryRetriever historyRetriever) {
    return Preconditions.checkNotNull(module.wsMessagesSource(gson, authStorage, webSocket, connectionRestorer, historyRetriever));
  }
}
