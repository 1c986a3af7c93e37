/*
 * Supplies ChatsApi, resolving a Retrofit from its provider each time get is called and passing it
 * to RestApiModule.chatsApi through the static chatsApi method.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.communication.chats.data.rest.ChatsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_ChatsApiFactory implements Factory<ChatsApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_ChatsApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ChatsApi get() {
        return chatsApi(this.module, this.retrofitProvider.get());
    }

    public static ChatsApi chatsApi(RestApiModule instance, Retrofit retrofit) {
        // No instance is cached here, so repeated get calls ask the module each time; a null
        // result raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.chatsApi(retrofit));
    }

    public static RestApiModule_ChatsApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_ChatsApiFactory(module, retrofitProvider);
    }
}
