/*
 * Supplies an HttpLoggingInterceptor from WebSocketModule.loggingInterceptor. It needs only the
 * module, and its output type is the input that WebSocketModule_HttpClientFactory takes.
 */
package com.solvovia.sdk.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebSocketModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final WebSocketModule module;

  public WebSocketModule_LoggingInterceptorFactory(WebSocketModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No interceptor is cached; every call reaches the module.
    return loggingInterceptor(module);
  }

  public static WebSocketModule_LoggingInterceptorFactory create(WebSocketModule module) {
    return new WebSocketModule_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor loggingInterceptor(WebSocketModule instance) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loggingInterceptor());
  }
}
