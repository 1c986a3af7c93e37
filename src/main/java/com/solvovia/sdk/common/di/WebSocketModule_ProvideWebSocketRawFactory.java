/*
 * Builds a WebSocket through WebSocketModule.provideWebSocketRaw from an OkHttpClient and a
 * WebSocketConnectionRequestBuilder, each read from its own provider when get() runs. The
 * OkHttpClient type matches what WebSocketModule_HttpClientFactory produces, and the WebSocket
 * result is the type the raw client factory takes from its socket provider.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.ws.WebSocket;
import com.solvovia.sdk.common.data.ws.impl.raw.WebSocketConnectionRequestBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class WebSocketModule_ProvideWebSocketRawFactory implements Factory<WebSocket> {
  private final WebSocketModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider;

  public WebSocketModule_ProvideWebSocketRawFactory(WebSocketModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.requestBuilderProvider = requestBuilderProvider;
  }

  @Override
  public WebSocket get() {
    // The HTTP client is read before the request builder, because Java evaluates arguments left to
    // right; if the first provider throws, the second is never read.
    return provideWebSocketRaw(module, httpClientProvider.get(), requestBuilderProvider.get());
  }

  public static WebSocketModule_ProvideWebSocketRawFactory create(WebSocketModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<WebSocketConnectionRequestBuilder> requestBuilderProvider) {
    return new WebSocketModule_ProvideWebSocketRawFactory(module, httpClientProvider, requestBuilderProvider);
  }

  /**
   * Static form for callers that already hold both parts; the module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static WebSocket provideWebSocketRaw(WebSocketModule instance, OkHttpClient httpClient,
      WebSocketConnectionRequestBuilder requestBuilder) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketRaw(httpClient, requestBuilder));
  }
}
