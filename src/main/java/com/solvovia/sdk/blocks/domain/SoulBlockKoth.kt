/*
 * Koth use case; Single.defer calls getKoth anew for each subscriber rather than once at build
 * time.
 */
package com.solvovia.sdk.blocks.domain

import com.solvovia.sdk.blocks.domain.model.Koth

import io.reactivex.Single

class SoulBlockKoth(private val blocksRepository: BlocksRepository) {

    fun get(): Single<Koth> = Single.defer { blocksRepository.getKoth() }
}
