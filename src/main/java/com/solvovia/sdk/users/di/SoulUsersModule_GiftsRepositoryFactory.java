/*
 * Supplies GiftsRepository by passing the gifts API, SoulConfig and a response handler to
 * SoulUsersModule.giftsRepository. The three providers stay unresolved until get(). get() asks
 * each once per call, in the order GiftsApi, SoulConfig, ResponseHandler, then delegates to the
 * static giftsRepository. Nothing is cached, so repeated get() calls run the module method each
 * time.
 */
package com.solvovia.sdk.users.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;
import com.solvovia.sdk.users.data.rest.GiftsApi;
import com.solvovia.sdk.users.domain.GiftsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulUsersModule_GiftsRepositoryFactory implements Factory<GiftsRepository> {
  private final SoulUsersModule module;

  private final Provider<GiftsApi> giftsApiProvider;

  private final Provider<SoulConfig> configProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulUsersModule_GiftsRepositoryFactory(SoulUsersModule module,
      Provider<GiftsApi> giftsApiProvider, Provider<SoulConfig> configProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // The providers are only stored; none is resolved while the factory is being built.
    this.module = module;
    this.giftsApiProvider = giftsApiProvider;
    this.configProvider = configProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public GiftsRepository get() {
    return giftsRepository(module, giftsApiProvider.get(), configProvider.get(), responseHandlerProvider.get());
  }

  public static SoulUsersModule_GiftsRepositoryFactory create(SoulUsersModule module,
      Provider<GiftsApi> giftsApiProvider, Provider<SoulConfig> configProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    // Equivalent to the constructor.
    return new SoulUsersModule_GiftsRepositoryFactory(module, giftsApiProvider, configProvider, responseHandlerProvider);
  }

  /**
   * Static form used by get(). The caller supplies the three dependencies directly and the module
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static GiftsRepository giftsRepository(SoulUsersModule instance, GiftsApi giftsApi,
      SoulConfig config, ResponseHandler responseHandler) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.giftsRepository(giftsApi, config, responseHandler));
  }
}
