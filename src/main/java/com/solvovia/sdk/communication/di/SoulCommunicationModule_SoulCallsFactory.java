/*
 * Supplies a SoulCalls by passing the CallsRepository from its provider to
 * SoulCommunicationModule.soulCalls. Each get() fetches the repository and calls the module method
 * again. A null check throws rather than return null.
 */
package com.solvovia.sdk.communication.di;

import com.solvovia.sdk.communication.SoulCalls;
import com.solvovia.sdk.communication.calls.domain.CallsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulCommunicationModule_SoulCallsFactory implements Factory<SoulCalls> {
  private final SoulCommunicationModule module;

  private final Provider<CallsRepository> callsRepositoryProvider;

  public SoulCommunicationModule_SoulCallsFactory(SoulCommunicationModule module,
      Provider<CallsRepository> callsRepositoryProvider) {
    this.module = module;
    this.callsRepositoryProvider = callsRepositoryProvider;
  }

  @Override
  public SoulCalls get() {
    // The repository is requested on every call; whether it is shared depends on how its provider
    // is bound.
    return soulCalls(module, callsRepositoryProvider.get());
  }

  public static SoulCommunicationModule_SoulCallsFactory create(SoulCommunicationModule module,
      Provider<CallsRepository> callsRepositoryProvider) {
    return new SoulCommunicationModule_SoulCallsFactory(module, callsRepositoryProvider);
  }

  public static SoulCalls soulCalls(SoulCommunicationModule instance,
      CallsRepository callsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.soulCalls(callsRepository));
  }
}
