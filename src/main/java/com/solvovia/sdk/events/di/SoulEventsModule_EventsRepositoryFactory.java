/*
 * Produces an EventsRepository by passing an EventsApi, a ResponseHandler, the auth data storage
 * and the SoulConfig to the module's eventsRepository method. The factory stores the module and
 * one provider per dependency, and nothing is resolved at construction. When get runs, it reads
 * the four providers left to right and sends the values through the static eventsRepository
 * helper, which enforces a non-null result.
 */
package com.solvovia.sdk.events.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.AuthDataStorage;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.events.data.rest.EventsApi;
import com.solvovia.sdk.events.domain.EventsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulEventsModule_EventsRepositoryFactory implements Factory<EventsRepository> {
  private final SoulEventsModule module;

  private final Provider<EventsApi> eventsApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  private final Provider<AuthDataStorage> authStorageProvider;

  private final Provider<SoulConfig> configProvider;

  public SoulEventsModule_EventsRepositoryFactory(SoulEventsModule module,
      Provider<EventsApi> eventsApiProvider, Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<SoulConfig> configProvider) {
    this.module = module;
    this.eventsApiProvider = eventsApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.authStorageProvider = authStorageProvider;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is memoised here: two calls to get make two calls into the module, each with freshly
   * fetched dependencies.
   */
  @Override
  public EventsRepository get() {
    return eventsRepository(module, eventsApiProvider.get(), responseHandlerProvider.get(), authStorageProvider.get(), configProvider.get());
  }

  public static SoulEventsModule_EventsRepositoryFactory create(SoulEventsModule module,
      Provider<EventsApi> eventsApiProvider, Provider<ResponseHandler> responseHandlerProvider,
      Provider<AuthDataStorage> authStorageProvider, Provider<SoulConfig> configProvider) {
    return new SoulEventsModule_EventsRepositoryFactory(module, eventsApiProvider, responseHandlerProvider, authStorageProvider, configProvider);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into an immediate NullPointerException
   * at injection time, instead of a failure later at first use.
   */
  public static EventsRepository eventsRepository(SoulEventsModule module, EventsApi eventsApi,
      ResponseHandler responseHandler, AuthDataStorage authStorage, SoulConfig config) {
    return Preconditions.checkNotNull(module.eventsRepository(eventsApi, responseHandler, authStorage, config));
  }
}
