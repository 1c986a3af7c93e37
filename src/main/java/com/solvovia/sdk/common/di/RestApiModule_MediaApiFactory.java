/*
 * Provides MediaApi from a Retrofit resolved on each get and passed to RestApiModule.mediaApi; the
 * static mediaApi makes the call and rejects a null result.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.media.data.rest.MediaApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_MediaApiFactory implements Factory<MediaApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_MediaApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MediaApi get() {
        return mediaApi(this.module, this.retrofitProvider.get());
    }

    public static RestApiModule_MediaApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_MediaApiFactory(module, retrofitProvider);
    }

    public static MediaApi mediaApi(RestApiModule instance, Retrofit retrofit) {
        // A null from the module becomes a NullPointerException here, so the failure shows up when
        // the API is provided, not at the first call made on it.
        return Preconditions.checkNotNullFromProvides(instance.mediaApi(retrofit));
    }
}
