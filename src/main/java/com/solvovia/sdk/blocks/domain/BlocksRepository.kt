/*
 * Domain contract for loading koth state, implemented over REST by BlocksRestRepository.
 */
package com.solvovia.sdk.blocks.domain

import com.solvovia.sdk.blocks.domain.model.Koth

import io.reactivex.Single

interface BlocksRepository {
    fun getKoth(): Single<Koth>
}
