/*
 * Declares Rx Single-based access to one gift, received gifts and available gifts, and replying to
 * a gift.
 */
package com.solvovia.sdk.users.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.domain.model.gift.Gift

import io.reactivex.Single

interface GiftsRepository {
    fun getGift(giftId: String): Single<Gift>

    fun getReceivedGifts(): Single<List<Gift>>

    fun getAvailableGifts(): Single<List<Gift.GiftBaseData>>

    /**
     * The reply yields an Optional Chat, so a successful reply may carry no chat.
     */
    fun answerGift(giftId: String, replyText: String): Single<Optional<Chat>>
}
