/*
 * Dagger module that wires the koth feature as a chain. BlocksRestRepository is bound as
 * BlocksRepository and wrapped by SoulBlockKoth, which SoulBlocks exposes. Every provider carries
 * SoulApiScope, so a component of that scope reuses one instance of each.
 */
package com.solvovia.sdk.blocks.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.blocks.SoulBlocks
import com.solvovia.sdk.blocks.data.BlocksRestRepository
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.blocks.domain.BlocksRepository
import com.solvovia.sdk.blocks.domain.SoulBlockKoth
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import dagger.Module
import dagger.Provides

@Module
internal class SoulBlocksModule {

    @SoulApiScope
    @Provides
    fun blocksRepository(
        soulConfig: SoulConfig,
        blocksApi: BlocksApi,
        responseHandler: ResponseHandler
    ): BlocksRepository =
        BlocksRestRepository(soulConfig, blocksApi, responseHandler)

    @SoulApiScope
    @Provides
    fun blockKoth(blocksRepository: BlocksRepository): SoulBlockKoth =
        SoulBlockKoth(blocksRepository)

    /**
     * The last link of the chain; SoulBlocks reaches the repository only through SoulBlockKoth.
     */
    @SoulApiScope
    @Provides
    fun soulBlocks(blockKoth: SoulBlockKoth): SoulBlocks =
        SoulBlocks(blockKoth)
}
