/*
 * Wraps one WebSocket in another by passing the provider's socket to
 * WebSocketModule.provideWebSocketClientCentrifugo. Input and output share the WebSocket type. If
 * the provider were this factory itself, get() would call itself without end.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.WebSocket;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_ProvideWebSocketClientCentrifugoFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  private final Provider<WebSocket> socketProvider;

  public WebSocketModule_ProvideWebSocketClientCentrifugoFactory(WebSocketModule module,
      Provider<WebSocket> socketProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
  }

  @Override
  public WebSocket get() {
    // The socket is requested anew on each call, and nothing is kept between calls.
    return provideWebSocketClientCentrifugo(module, socketProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketClientCentrifugoFactory create(
      WebSocketModule module, Provider<WebSocket> socketProvider) {
    return new WebSocketModule_ProvideWebSocketClientCentrifugoFactory(module, socketProvider);
  }

  public static WebSocket provideWebSocketClientCentrifugo(WebSocketModule instance,
      WebSocket socket) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketClientCentrifugo(socket));
  }
}
