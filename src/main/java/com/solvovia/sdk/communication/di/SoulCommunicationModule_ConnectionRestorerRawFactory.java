/*
 * Supplies a ConnectionRestorer through SoulCommunicationModule.connectionRestorerRaw, given the
 * WebSocket its provider returns. Each get() reads the provider and calls the module method again.
 * The static helper throws rather than pass on a null restorer.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_ConnectionRestorerRawFactory implements Factory<ConnectionRestorer> {
  private final SoulCommunicationModule module;

  private final Provider<WebSocket> webSocketProvider;

  public SoulCommunicationModule_ConnectionRestorerRawFactory(
      SoulCommunicationModule module, Provider<WebSocket> webSocketProvider) {
    this.module = module;
    this.webSocketProvider = webSocketProvider;
  }

  @Override
  public ConnectionRestorer get() {
    // The provider is consulted on every call, so the restorer is built around whatever WebSocket
    // the provider yields at that moment.
    return connectionRestorerRaw(module, webSocketProvider.get());
  }

  public static SoulCommunicationModule_ConnectionRestorerRawFactory create(
      SoulCommunicationModule module, Provider<WebSocket> webSocketProvider) {
    return new SoulCommunicationModule_ConnectionRestorerRawFactory(module, webSocketProvider);
  }

  public static ConnectionRestorer connectionRestorerRaw(SoulCommunicationModule instance,
      WebSocket webSocket) {
    return Preconditions.checkNotNullFromProvides(instance.connectionRestorerRaw(webSocket));
  }
}
