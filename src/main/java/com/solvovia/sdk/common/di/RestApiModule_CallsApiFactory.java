/*
 * Provides CallsApi by resolving a Retrofit on each get and handing it to RestApiModule.callsApi.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.calls.data.rest.CallsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_CallsApiFactory implements Factory<CallsApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_CallsApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CallsApi get() {
        return callsApi(this.module, this.retrofitProvider.get());
    }

    public static CallsApi callsApi(RestApiModule instance, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null CallsApi into a NullPointerException, so consumers
        // never receive null. The static form skips the providers and takes a Retrofit the caller
        // has already resolved.
        return Preconditions.checkNotNullFromProvides(instance.callsApi(retrofit));
    }

    public static RestApiModule_CallsApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_CallsApiFactory(module, retrofitProvider);
    }
}
