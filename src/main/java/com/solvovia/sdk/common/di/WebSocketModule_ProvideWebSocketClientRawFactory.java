/*
 * Passes a WebSocket from its provider through WebSocketModule.provideWebSocketClientRaw and
 * returns the module's WebSocket. It parallels the Centrifugo client factory but calls the
 * module's raw method, and WebSocketModule_ProvideWebSocketRawFactory yields the type this
 * provider needs.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.WebSocket;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideWebSocketClientRawFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  private final Provider<WebSocket> socketProvider;

  public WebSocketModule_ProvideWebSocketClientRawFactory(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
  }

  @Override
  public WebSocket get() {
    // Each call reads the socket provider and calls the module; no socket is cached.
    return provideWebSocketClientRaw(module, socketProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketClientRawFactory create(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    return new WebSocketModule_ProvideWebSocketClientRawFactory(module, socketProvider);
  }

  public static WebSocket provideWebSocketClientRaw(WebSocketModule instance, WebSocket socket) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketClientRaw(socket));
  }
}
