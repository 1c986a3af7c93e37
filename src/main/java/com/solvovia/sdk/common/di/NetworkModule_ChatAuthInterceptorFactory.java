/*
 * Supplies the ChatAuthInterceptor, which the module builds from SoulConfig plus an HmacBuilder.
 * Unlike the plain AuthInterceptor factory it also needs the SDK configuration. Its output is the
 * interceptor type that the ChatHttpClient factory takes as input.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor;
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ChatAuthInterceptorFactory implements Factory<ChatAuthInterceptor> {
  private final NetworkModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<HmacBuilder> hmacBuilderProvider;

  public NetworkModule_ChatAuthInterceptorFactory(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<HmacBuilder> hmacBuilderProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.hmacBuilderProvider = hmacBuilderProvider;
  }

  @Override
  public ChatAuthInterceptor get() {
    // SoulConfig is resolved before the HmacBuilder because of argument order, and both are looked
    // up afresh on every call.
    return chatAuthInterceptor(module, soulConfigProvider.get(), hmacBuilderProvider.get());
  }

  public static ChatAuthInterceptor chatAuthInterceptor(NetworkModule instance,
      SoulConfig soulConfig, HmacBuilder hmacBuilder) {
    // Rejects a null interceptor from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.chatAuthInterceptor(soulConfig, hmacBuilder));
  }

  public static NetworkModule_ChatAuthInterceptorFactory create(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<HmacBuilder> hmacBuilderProvider) {
    return new NetworkModule_ChatAuthInterceptorFactory(module, soulConfigProvider, hmacBuilderProvider);
  }
}
