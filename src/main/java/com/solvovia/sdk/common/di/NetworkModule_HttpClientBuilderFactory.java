/*
 * Produces an OkHttpClient.Builder that the network module prepares from logging, user-agent and
 * timeout interceptors. It returns a builder rather than a finished client. The ChatHttpClient
 * factory takes such a builder together with a ChatAuthInterceptor, so it receives the builder
 * before it is built.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.auth.data.rest.interceptors.TimeoutInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor;
import com.solvovia.sdk.common.data.rest.LoggingInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_HttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<TimeoutInterceptor> timeoutInterceptorProvider;

  public NetworkModule_HttpClientBuilderFactory(NetworkModule module,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The three interceptors are resolved in parameter order: logging, user agent, then timeout.
    // The order in which they are attached to the builder is decided inside the module method, not
    // here.
    return httpClientBuilder(module, loggingInterceptorProvider.get(), userAgentInterceptorProvider.get(), timeoutInterceptorProvider.get());
  }

  public static NetworkModule_HttpClientBuilderFactory create(NetworkModule module,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider) {
    return new NetworkModule_HttpClientBuilderFactory(module, loggingInterceptorProvider, userAgentInterceptorProvider, timeoutInterceptorProvider);
  }

  public static OkHttpClient.Builder httpClientBuilder(NetworkModule instance,
      LoggingInterceptor loggingInterceptor, UserAgentInterceptor userAgentInterceptor,
      TimeoutInterceptor timeoutInterceptor) {
    // A null builder from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.httpClientBuilder(loggingInterceptor, userAgentInterceptor, timeoutInterceptor));
  }
}
