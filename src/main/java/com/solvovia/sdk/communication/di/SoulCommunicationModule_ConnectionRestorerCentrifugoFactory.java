/*
 * Supplies a ConnectionRestorer by passing a WebSocket from its provider to
 * SoulCommunicationModule.connectionRestorerCentrifugo. Each get() fetches the socket anew and
 * routes the result through a null check that throws instead of returning null.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_ConnectionRestorerCentrifugoFactory implements Factory<ConnectionRestorer> {
  private final SoulCommunicationModule module;

  private final Provider<WebSocket> webSocketProvider;

  public SoulCommunicationModule_ConnectionRestorerCentrifugoFactory(
      SoulCommunicationModule module, Provider<WebSocket> webSocketProvider) {
    this.module = module;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public ConnectionRestorer get() {
    // This factory keeps no result, so every get() calls connectionRestorerCentrifugo again with
    // the socket the provider yields at that moment.
    return connectionRestorerCentrifugo(module, webSocketProvider.get());
  }

  public static SoulCommunicationModule_ConnectionRestorerCentrifugoFactory create(
      SoulCommunicationModule module, Provider<WebSocket> webSocketProvider) {
    return new SoulCommunicationModule_ConnectionRestorerCentrifugoFactory(module, webSocketProvider);
  }

  public static ConnectionRestorer connectionRestorerCentrifugo(SoulCommunicationModule instance,
      WebSocket webSocket) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.connectionRestorerCentrifugo(webSocket));
  }
}
