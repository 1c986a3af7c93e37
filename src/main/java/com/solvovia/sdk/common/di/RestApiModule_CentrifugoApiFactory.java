/*
 * Provides CentrifugoApi from a Retrofit supplied by retrofitProvider and leaves its construction
 * to RestApiModule.centrifugoApi. It takes the same Retrofit path as the other API factories, so
 * the HTTP client depends on which Retrofit binding feeds this provider.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_CentrifugoApiFactory implements Factory<CentrifugoApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_CentrifugoApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CentrifugoApi get() {
        return centrifugoApi(this.module, this.retrofitProvider.get());
    }

    public static CentrifugoApi centrifugoApi(RestApiModule instance, Retrofit retrofit) {
        // A null return from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.centrifugoApi(retrofit));
    }

    public static RestApiModule_CentrifugoApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_CentrifugoApiFactory(module, retrofitProvider);
    }
}
