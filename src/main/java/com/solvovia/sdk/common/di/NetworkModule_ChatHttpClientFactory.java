/*
 * Turns an OkHttpClient.Builder and a ChatAuthInterceptor into an OkHttpClient through the
 * module's chatHttpClient method. The builder's type matches what the HttpClientBuilder factory
 * produces. The resulting client type is what the ChatRetrofit factory takes.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ChatHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<ChatAuthInterceptor> authInterceptorProvider;

  public NetworkModule_ChatHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both the builder and the interceptor are requested on every call. Whether repeated calls
    // receive the same builder instance is up to the builder provider passed to the constructor.
    return chatHttpClient(module, builderProvider.get(), authInterceptorProvider.get());
  }

  public static OkHttpClient chatHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder, ChatAuthInterceptor authInterceptor) {
    // Turns a null client from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.chatHttpClient(builder, authInterceptor));
  }

  public static NetworkModule_ChatHttpClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<ChatAuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ChatHttpClientFactory(module, builderProvider, authInterceptorProvider);
  }
}
