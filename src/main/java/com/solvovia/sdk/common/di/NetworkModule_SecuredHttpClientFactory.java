/*
 * Builds the OkHttpClient bound by NetworkModule.securedHttpClient from an OkHttpClient.Builder
 * and an AuthInterceptor taken from injected providers. Each get call fetches both values and
 * passes them to the static securedHttpClient, which calls the module. Whether the builder is
 * shared with other clients depends on how the builder provider is scoped.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_SecuredHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final Provider<AuthInterceptor> authInterceptorProvider;

    public NetworkModule_SecuredHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<AuthInterceptor> authInterceptorProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.authInterceptorProvider = authInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return securedHttpClient(this.module, this.builderProvider.get(), this.authInterceptorProvider.get());
    }

    public static NetworkModule_SecuredHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<AuthInterceptor> authInterceptorProvider) {
        return new NetworkModule_SecuredHttpClientFactory(module, builderProvider, authInterceptorProvider);
    }

    public static OkHttpClient securedHttpClient(NetworkModule instance, OkHttpClient.Builder builder, AuthInterceptor authInterceptor) {
        // A null return from the module method is rejected here with a NullPointerException rather
        // than being injected.
        return Preconditions.checkNotNullFromProvides(instance.securedHttpClient(builder, authInterceptor));
    }
}
