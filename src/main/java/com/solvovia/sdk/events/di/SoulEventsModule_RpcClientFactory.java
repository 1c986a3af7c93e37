/*
 * Provides an RPCClient by combining a WebSocket, a ConnectionRestorer and a Gson instance through
 * the module's rpcClient method. The providers stay unresolved until get, which fetches them in
 * that order and delegates to the static rpcClient helper.
 */
package com.solvovia.sdk.events.di;

import com.google.gson.Gson;
import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer;
import com.solvovia.sdk.rpc.RPCClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulEventsModule_RpcClientFactory implements Factory<RPCClient> {
  private final SoulEventsModule module;

  private final Provider<WebSocket> webSocketProvider;

  private final Provider<ConnectionRestorer> connectionRestorerProvider;

  private final Provider<Gson> gsonProvider;

  public SoulEventsModule_RpcClientFactory(SoulEventsModule module,
      Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.webSocketProvider = webSocketProvider;
    this.connectionRestorerProvider = connectionRestorerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Because the socket provider is resolved first, any failure while obtaining the WebSocket
   * surfaces before the restorer or Gson are requested.
   */
  @Override
  public RPCClient get() {
    return rpcClient(module, webSocketProvider.get(), connectionRestorerProvider.get(), gsonProvider.get());
  }

  public static SoulEventsModule_RpcClientFactory create(SoulEventsModule module,
      Provider<WebSocket> webSocketProvider,
      Provider<ConnectionRestorer> connectionRestorerProvider, Provider<Gson> gsonProvider) {
    return new SoulEventsModule_RpcClientFactory(module, webSocketProvider, connectionRestorerProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that hold concrete dependencies. It null-checks the module's
   * result and throws NullPointerException if that result is null.
   */
  public static RPCClient rpcClient(SoulEventsModule module, WebSocket webSocket,
      ConnectionRestorer connectionRestorer, Gson gson) {
    return Preconditions.checkNotNull(module.rpcClient(webSocket, connectionRestorer, gson));
  }
}
