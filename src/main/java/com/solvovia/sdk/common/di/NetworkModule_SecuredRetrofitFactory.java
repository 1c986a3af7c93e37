/*
 * Produces the Retrofit bound by NetworkModule.securedRetrofit from a Retrofit.Builder and an
 * OkHttpClient, each taken from a provider when get runs. Which OkHttpClient arrives depends on
 * how the graph wires httpClientProvider, not on this factory. The static securedRetrofit lets the
 * module be called directly with arguments that are already resolved.
 */
package com.solvovia.sdk.common.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_SecuredRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public NetworkModule_SecuredRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Retrofit get() {
        // The builder is resolved before the client because Java evaluates arguments left to
        // right, and both are fetched again on every get.
        return securedRetrofit(this.module, this.builderProvider.get(), this.httpClientProvider.get());
    }

    public static NetworkModule_SecuredRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> httpClientProvider) {
        return new NetworkModule_SecuredRetrofitFactory(module, builderProvider, httpClientProvider);
    }

    public static Retrofit securedRetrofit(NetworkModule instance, Retrofit.Builder builder, OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(instance.securedRetrofit(builder, httpClient));
    }
}
