/*
 * Produces the BlocksRepository that the BlockKoth factory in this package asks for. It combines
 * the SDK configuration, the BlocksApi client and a ResponseHandler through the module's
 * blocksRepository method. get() resolves all three providers and then calls the static helper,
 * which enforces a non-null result; create() wraps the constructor.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.SoulConfig;
import com.solvovia.sdk.blocks.data.rest.BlocksApi;
import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulBlocksModule_BlocksRepositoryFactory implements Factory<BlocksRepository> {
  private final SoulBlocksModule module;

  private final Provider<SoulConfig> soulConfigProvider;

  private final Provider<BlocksApi> blocksApiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public SoulBlocksModule_BlocksRepositoryFactory(SoulBlocksModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<BlocksApi> blocksApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.soulConfigProvider = soulConfigProvider;
    this.blocksApiProvider = blocksApiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public BlocksRepository get() {
    // Java evaluates these arguments left to right (config, API, response handler). If an earlier
    // provider throws, the later ones are never asked and the module method is not reached.
    return blocksRepository(module, soulConfigProvider.get(), blocksApiProvider.get(), responseHandlerProvider.get());
  }

  public static BlocksRepository blocksRepository(SoulBlocksModule instance,
      SoulConfig soulConfig, BlocksApi blocksApi, ResponseHandler responseHandler) {
    // Throws NullPointerException when the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(instance.blocksRepository(soulConfig, blocksApi, responseHandler));
  }

  public static SoulBlocksModule_BlocksRepositoryFactory create(SoulBlocksModule module,
      Provider<SoulConfig> soulConfigProvider, Provider<BlocksApi> blocksApiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new SoulBlocksModule_BlocksRepositoryFactory(module, soulConfigProvider, blocksApiProvider, responseHandlerProvider);
  }
}
