/*
 * Supplies the OkHttpClient bound by NetworkModule.unsecuredHttpClient, built only from an
 * OkHttpClient.Builder taken from its provider; unlike the secured variant, no AuthInterceptor is
 * passed in. get resolves the builder and passes it to the static method, so each call returns
 * whatever the module builds from the builder provided at that moment.
 */
package com.solvovia.sdk.common.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_UnsecuredHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public NetworkModule_UnsecuredHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // The builder provider is consulted on every get call, and its result goes straight to the
        // module.
        return unsecuredHttpClient(this.module, this.builderProvider.get());
    }

    public static NetworkModule_UnsecuredHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkModule_UnsecuredHttpClientFactory(module, builderProvider);
    }

    /**
     * Static entry point that calls the module directly. Its result passes through Preconditions.checkNotNullFromProvides, as in
     * every factory here.
     */
    public static OkHttpClient unsecuredHttpClient(NetworkModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNullFromProvides(instance.unsecuredHttpClient(builder));
    }
}
