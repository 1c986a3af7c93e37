/*
 * Loads the koth block over REST. The koth API version from SoulConfig is sent to BlocksApi. The
 * raw response passes through ResponseHandler, and the resulting KothResponse is mapped to the
 * domain Koth.
 */
package com.solvovia.sdk.blocks.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.blocks.data.rest.BlocksApi
import com.solvovia.sdk.blocks.domain.BlocksRepository
import com.solvovia.sdk.blocks.domain.model.Koth
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.users.data.rest.model.toUser

import io.reactivex.Single

internal class BlocksRestRepository(
    private val soulConfig: SoulConfig,
    private val blocksApi: BlocksApi,
    private val responseHandler: ResponseHandler
) : BlocksRepository {

    override fun getKoth(): Single<Koth> =
        responseHandler.handle(blocksApi.getKoth(soulConfig.api.blocks.koth.version))
            .map {
                // The date is copied as is; user stays null when the response has no current king,
                // otherwise it is converted with toUser.
                Koth(
                    kingTill = it.kingTill,
                    user = it.user?.toUser()
                )
            }
}
