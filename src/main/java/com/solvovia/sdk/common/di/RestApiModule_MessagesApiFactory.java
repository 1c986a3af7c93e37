/*
 * Supplies MessagesApi by taking a Retrofit from retrofitProvider whenever get runs and passing it
 * to RestApiModule.messagesApi. The static messagesApi makes the module call and does the null
 * check.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.messages.data.rest.MessagesApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_MessagesApiFactory implements Factory<MessagesApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_MessagesApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MessagesApi get() {
        return messagesApi(this.module, this.retrofitProvider.get());
    }

    public static RestApiModule_MessagesApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_MessagesApiFactory(module, retrofitProvider);
    }

    public static MessagesApi messagesApi(RestApiModule instance, Retrofit retrofit) {
        // Callers holding a Retrofit can use this method directly; the factory keeps no instance,
        // and a null module result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.messagesApi(retrofit));
    }
}
