package com.solvovia.sdk.common.di;

import com.solvovia.sdk.reactions.data.rest.ReactionsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Adapts RestApiModule.reactionsApi to Factory. Each get() reads a Retrofit from the
 * provider and calls the module anew, because this class holds no instance.
 */
public final class RestApiModule_ReactionsApiFactory implements Factory<ReactionsApi> {
  private final RestApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestApiModule_ReactionsApiFactory(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReactionsApi get() {
    return reactionsApi(module, retrofitProvider.get());
  }

  public static RestApiModule_ReactionsApiFactory create(RestApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiModule_ReactionsApiFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit; the module's result is returned through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ReactionsApi reactionsApi(RestApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.reactionsApi(retrofit));
  }
}
