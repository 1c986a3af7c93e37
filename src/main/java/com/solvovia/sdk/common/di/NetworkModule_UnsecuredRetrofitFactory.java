/*
 * Produces the Retrofit bound by NetworkModule.unsecuredRetrofit from a Retrofit.Builder and an
 * OkHttpClient, both drawn from providers on each get. It has the same shape as the secured
 * Retrofit factory; the graph's wiring of the two providers fixes which client and builder arrive.
 * The static unsecuredRetrofit lets the module be called with resolved arguments.
 */
package com.solvovia.sdk.common.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_UnsecuredRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public NetworkModule_UnsecuredRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Retrofit get() {
        return unsecuredRetrofit(this.module, this.builderProvider.get(), this.httpClientProvider.get());
    }

    public static NetworkModule_UnsecuredRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
        return new NetworkModule_UnsecuredRetrofitFactory(module, builderProvider, httpClientProvider);
    }

    public static Retrofit unsecuredRetrofit(NetworkModule instance, Retrofit.Builder builder, OkHttpClient httpClient) {
        // A null Retrofit from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.unsecuredRetrofit(builder, httpClient));
    }
}
