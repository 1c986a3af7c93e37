/*
 * Creates a SoulBlocks from a SoulBlockKoth. That input is the type the BlockKoth factory in this
 * package produces from a BlocksRepository, and the module's soulBlocks method does the actual
 * construction.
 */
package com.solvovia.sdk.blocks.di;

import com.solvovia.sdk.blocks.SoulBlocks;
import com.solvovia.sdk.blocks.domain.SoulBlockKoth;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulBlocksModule_SoulBlocksFactory implements Factory<SoulBlocks> {
  private final SoulBlocksModule module;

  private final Provider<SoulBlockKoth> blockKothProvider;

  public SoulBlocksModule_SoulBlocksFactory(SoulBlocksModule module,
      Provider<SoulBlockKoth> blockKothProvider) {
    this.module = module;
    this.blockKothProvider = blockKothProvider;
  }

  @Override
  public SoulBlocks get() {
    // Resolves the SoulBlockKoth again on each call and passes it straight to the module.
    return soulBlocks(module, blockKothProvider.get());
  }

  public static SoulBlocksModule_SoulBlocksFactory create(SoulBlocksModule module,
      Provider<SoulBlockKoth> blockKothProvider) {
    return new SoulBlocksModule_SoulBlocksFactory(module, blockKothProvider);
  }

  public static SoulBlocks soulBlocks(SoulBlocksModule instance, SoulBlockKoth blockKoth) {
    // A null result is turned into a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.soulBlocks(blockKoth));
  }
}
