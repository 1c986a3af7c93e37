package com.solvovia.sdk.common.di;

import inject.InstanceFactory;
import inject.ProvidedValues;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Has no providers of its own; each get() simply calls the module's loggingInterceptor again.
 */
public final class WebSocketModule_LoggingInterceptorFactory implements InstanceFactory<HttpLoggingInterceptor> {
  private final WebSocketModule module;

  public WebSocketModule_LoggingInterceptorFactory(WebSocketModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return loggingInterceptor(module);
  }

  public static WebSocketModule_LoggingInterceptorFactory create(WebSocketModule module) {
    return new WebSocketModule_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor loggingInterceptor(WebSocketModule instance) {
    return ProvidedValues.requireNonNull(instance.loggingInterceptor());
  }
}
