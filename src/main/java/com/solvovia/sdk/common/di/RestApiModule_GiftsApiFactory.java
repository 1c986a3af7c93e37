/*
 * Supplies GiftsApi by resolving a Retrofit from its provider and handing it to
 * RestApiModule.giftsApi; the static giftsApi makes the module call and does the null check.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.GiftsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_GiftsApiFactory implements Factory<GiftsApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_GiftsApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GiftsApi get() {
        return giftsApi(this.module, this.retrofitProvider.get());
    }

    public static RestApiModule_GiftsApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_GiftsApiFactory(module, retrofitProvider);
    }

    public static GiftsApi giftsApi(RestApiModule instance, Retrofit retrofit) {
        // Each call reaches the module again because nothing is stored between calls; a null
        // GiftsApi throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.giftsApi(retrofit));
    }
}
