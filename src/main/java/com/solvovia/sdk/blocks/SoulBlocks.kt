/*
 * Public entry point for blocks; holds the koth use case, built by SoulBlocksModule.
 */
package com.solvovia.sdk.blocks

import com.solvovia.sdk.blocks.domain.SoulBlockKoth

class SoulBlocks(val koth: SoulBlockKoth)
