/*
 * Supplies AnnouncementApi by taking a Retrofit from its provider and passing it to
 * RestApiModule.announcementApi. Which Retrofit arrives, and therefore which client and settings
 * the API uses, depends on how the graph binds retrofitProvider.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.users.data.rest.AnnouncementApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RestApiModule_AnnouncementApiFactory implements Factory<AnnouncementApi> {
    private final RestApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestApiModule_AnnouncementApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AnnouncementApi get() {
        return announcementApi(this.module, this.retrofitProvider.get());
    }

    public static AnnouncementApi announcementApi(RestApiModule instance, Retrofit retrofit) {
        // Every get fetches a Retrofit and asks the module again; a null API object throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.announcementApi(retrofit));
    }

    public static RestApiModule_AnnouncementApiFactory create(RestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RestApiModule_AnnouncementApiFactory(module, retrofitProvider);
    }
}
