/*
 * Provides EventsApi from a Retrofit obtained through retrofitProvider on every get and passed to
 * RestApiModule.eventsApi. The graph's binding, not this factory, decides which Retrofit
 * configuration backs the API.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.events.data.rest.EventsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_EventsApiFactory implements Factory<EventsApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_EventsApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EventsApi get() {
        return eventsApi(this.module, this.retrofitProvider.get());
    }

    public static RestApiModule_EventsApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_EventsApiFactory(module, retrofitProvider);
    }

    public static EventsApi eventsApi(RestApiModule instance, Retrofit retrofit) {
        // Calling this static method bypasses the provider, but the null check still applies and
        // throws a NullPointerException on a null module result.
        return Preconditions.checkNotNullFromProvides(instance.eventsApi(retrofit));
    }
}
