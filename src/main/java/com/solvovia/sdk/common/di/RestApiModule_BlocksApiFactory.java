/*
 * Provides BlocksApi: get resolves a Retrofit from retrofitProvider and calls
 * RestApiModule.blocksApi through the static blocksApi method. Callers that already hold a
 * Retrofit can use that static method directly.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.blocks.data.rest.BlocksApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_BlocksApiFactory implements Factory<BlocksApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_BlocksApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public BlocksApi get() {
        return blocksApi(this.module, this.retrofitProvider.get());
    }

    public static BlocksApi blocksApi(RestApiModule instance, Retrofit retrofit) {
        // The factory holds no instance of its own, so any caching comes from scoping outside it;
        // a null from the module raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.blocksApi(retrofit));
    }

    public static RestApiModule_BlocksApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_BlocksApiFactory(module, retrofitProvider);
    }
}
