package com.solvovia.sdk.common.di;

import com.solvovia.sdk.purchases.data.rest.PurchasesApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Adapts RestApiModule.purchasesApi to Factory. Nothing is cached, so every get() reads
 * the Retrofit provider again and calls the module again.
 */
public final class RestApiModule_PurchasesApiFactory implements Factory<PurchasesApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_PurchasesApiFactory(RestApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchasesApi get() {
    return purchasesApi(module, retrofitProvider.get());
  }

  public static RestApiModule_PurchasesApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_PurchasesApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit; the module's result is returned through
   * Preconditions.checkNotNullFromProvides.
   */
  public static PurchasesApi purchasesApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesApi(retrofit));
  }
}
