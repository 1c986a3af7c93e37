/*
 * Supplies a LoggingInterceptor from the network module with no inputs. Its type matches the first
 * input of the HttpClientBuilder factory.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.common.data.rest.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_LoggingInterceptorFactory implements Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LoggingInterceptor get() {
    // Runs the module method on every call; this factory holds no instance.
    return loggingInterceptor(module);
  }

  public static NetworkModule_LoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_LoggingInterceptorFactory(module);
  }

  public static LoggingInterceptor loggingInterceptor(NetworkModule instance) {
    // Turns a null interceptor into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loggingInterceptor());
  }
}
