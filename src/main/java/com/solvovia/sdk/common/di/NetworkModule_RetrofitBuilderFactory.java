/*
 * Supplies a Retrofit.Builder by pulling a SoulConfig and a Gson from their providers and handing
 * both to NetworkModule.retrofitBuilder. Callers obtain the factory through the static create
 * method. Each get call resolves both dependencies again, so any caching depends on how those
 * providers are scoped.
 */
package com.solvovia.sdk.common.di;

import com.google.gson.Gson;
import com.solvovia.sdk.SoulConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;
    private final Provider<SoulConfig> soulConfigProvider;
    private final Provider<Gson> gsonProvider;

    public NetworkModule_RetrofitBuilderFactory(NetworkModule module, Provider<SoulConfig> soulConfigProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.soulConfigProvider = soulConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return retrofitBuilder(this.module, this.soulConfigProvider.get(), this.gsonProvider.get());
    }

    public static NetworkModule_RetrofitBuilderFactory create(NetworkModule module, Provider<SoulConfig> soulConfigProvider, Provider<Gson> gsonProvider) {
        return new NetworkModule_RetrofitBuilderFactory(module, soulConfigProvider, gsonProvider);
    }

    public static Retrofit.Builder retrofitBuilder(NetworkModule instance, SoulConfig soulConfig, Gson gson) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null builder never reaches consumers.
        return Preconditions.checkNotNullFromProvides(instance.retrofitBuilder(soulConfig, gson));
    }
}
