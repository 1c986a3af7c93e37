/*
 * Implements GiftsRepository as RxJava Singles over GiftsApi. Every request carries the gift API
 * version read from SoulConfig and passes through ResponseHandler, and the reply is turned into
 * domain gifts or a chat in map.
 */
package com.solvovia.sdk.users.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.model.toGift
import com.solvovia.sdk.users.data.rest.model.toGiftBaseData
import com.solvovia.sdk.users.data.rest.model.request.GiftAnswerBody
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.model.gift.Gift

import io.reactivex.Single

internal class GiftsRestRepository(
    private val giftsApi: GiftsApi,
    private val soulConfig: SoulConfig,
    private val responseHandler: ResponseHandler
) : GiftsRepository {

    override fun getReceivedGifts(): Single<List<Gift>> {
        return responseHandler.handle(
            giftsApi.getReceivedGifts(soulConfig.api.users.gift.version)
        ).map { gifts -> gifts.map { it.toGift() } }
    }

    override fun getGift(id: String): Single<Gift> {
        return responseHandler.handle(
            giftsApi.getGift(id, soulConfig.api.users.gift.version)
        ).map { it.toGift() }
    }

    override fun answerGift(id: String, answer: String): Single<Optional<Chat>> {
        return responseHandler.handle(
            giftsApi.answerGift(id, soulConfig.api.users.gift.version, GiftAnswerBody(answer))
        ).map {
            // A chat is returned only when the server's answer carries a channelName; an answer
            // without one becomes Optional.empty(), so callers must handle both cases.
            if (it.channelName != null) {
                Optional.of(it.toChat())
            } else {
                Optional.empty()
            }
        }
    }

    /**
     * Maps each entry to the base data of a gift, not to a full Gift.
     */
    override fun getAvailableGifts(): Single<List<Gift.GiftBaseData>> {
        return responseHandler.handle(
            giftsApi.getAvailableGifts(soulConfig.api.users.gift.version)
        ).map { gifts -> gifts.map { it.toGiftBaseData() } }
    }
}
