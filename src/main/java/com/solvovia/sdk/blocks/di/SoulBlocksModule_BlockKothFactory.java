/*
 * Supplies a SoulBlockKoth by resolving a BlocksRepository and passing it to the module's
 * blockKoth method. The static blockKoth helper checks the result for null.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.blocks.domain.BlocksRepository;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulBlocksModule_BlockKothFactory implements Factory<SoulBlockKoth> {
  private final SoulBlocksModule module;

  private final Provider<BlocksRepository> blocksRepositoryProvider;

  public SoulBlocksModule_BlockKothFactory(SoulBlocksModule module,
      Provider<BlocksRepository> blocksRepositoryProvider) {
    this.module = module;
    this.blocksRepositoryProvider = blocksRepositoryProvider;
  }

  @Override
  public SoulBlockKoth get() {
    // The repository is fetched from its provider on every call, before the module method runs, so
    // each request does a fresh lookup.
    return blockKoth(module, blocksRepositoryProvider.get());
  }

  public static SoulBlockKoth blockKoth(SoulBlocksModule instance,
      BlocksRepository blocksRepository) {
    // A null from the module method becomes a NullPointerException here rather than a null passed
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.blockKoth(blocksRepository));
  }

  public static SoulBlocksModule_BlockKothFactory create(SoulBlocksModule module,
      Provider<BlocksRepository> blocksRepositoryProvider) {
    return new SoulBlocksModule_BlockKothFactory(module, blocksRepositoryProvider);
  }
}
