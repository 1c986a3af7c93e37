/*
 * Provides SoulEvents by handing an EventsRepository and an RPCClient to the module's soulEvents
 * method. get fetches the repository first, then the client, and forwards both through the static
 * soulEvents helper.
 */
package com.solvovia.sdk.events.di;

import com.solvovia.sdk.events.SoulEvents;
import com.solvovia.sdk.events.domain.EventsRepository;
import com.solvovia.sdk.rpc.RPCClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulEventsModule_SoulEventsFactory implements Factory<SoulEvents> {
  private final SoulEventsModule module;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<RPCClient> rpcClientProvider;

  public SoulEventsModule_SoulEventsFactory(SoulEventsModule module,
      Provider<EventsRepository> eventsRepositoryProvider, Provider<RPCClient> rpcClientProvider) {
    this.module = module;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.rpcClientProvider = rpcClientProvider;
  }

  /**
   * The providers are read on every call, so each get may construct new repository and client
   * objects unless their bindings reuse them.
   */
  @Override
  public SoulEvents get() {
    return soulEvents(module, eventsRepositoryProvider.get(), rpcClientProvider.get());
  }

  public static SoulEventsModule_SoulEventsFactory create(SoulEventsModule module,
      Provider<EventsRepository> eventsRepositoryProvider, Provider<RPCClient> rpcClientProvider) {
    return new SoulEventsModule_SoulEventsFactory(module, eventsRepositoryProvider, rpcClientProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null.
   */
  public static SoulEvents soulEvents(SoulEventsModule module, EventsRepository eventsRepository,
      RPCClient rpcClient) {
    return Preconditions.checkNotNull(module.soulEvents(eventsRepository, rpcClient));
  }
}
