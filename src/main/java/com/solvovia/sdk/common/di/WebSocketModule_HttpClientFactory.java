/*
 * Produces an OkHttpClient from WebSocketModule.httpClient, feeding it an HttpLoggingInterceptor
 * taken from a provider. The input type is the same one that
 * WebSocketModule_LoggingInterceptorFactory produces, and the output type is the one
 * WebSocketModule_ProvideWebSocketRawFactory takes.
 */
package com.solvovia.sdk.common.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebSocketModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final WebSocketModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebSocketModule_HttpClientFactory(WebSocketModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched and the module is called again on every call, so no client is
    // held here.
    return httpClient(module, loggingInterceptorProvider.get());
  }

  public static WebSocketModule_HttpClientFactory create(WebSocketModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebSocketModule_HttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient httpClient(WebSocketModule instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.httpClient(loggingInterceptor));
  }
}
