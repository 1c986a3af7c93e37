/*
 * Builds a Retrofit instance by handing SoulConfig, a Retrofit.Builder and an OkHttpClient to the
 * module's chatRetrofit method. The client provider is typed as a plain OkHttpClient. The caller
 * of create() therefore decides which client, such as the one from the ChatHttpClient factory, is
 * plugged in.
 */
package com.solvovia.sdk.common.di;

import com.solvovia.sdk.SoulConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ChatRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetworkModule_ChatRetrofitFactory(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.builderProvider = builderProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve in order: config, builder, client. An exception from an earlier provider
    // skips the later lookups and the module call.
    return chatRetrofit(module, soulConfigProvider.get(), builderProvider.get(), httpClientProvider.get());
  }

  public static Retrofit chatRetrofit(NetworkModule instance, SoulConfig soulConfig,
      Retrofit.Builder builder, OkHttpClient httpClient) {
    // Throws NullPointerException if the module returns no Retrofit instance.
    return Preconditions.checkNotNullFromProvides(instance.chatRetrofit(soulConfig, builder, httpClient));
  }

  public static NetworkModule_ChatRetrofitFactory create(NetworkModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetworkModule_ChatRetrofitFactory(module, soulConfigProvider, builderProvider, httpClientProvider);
  }
}
