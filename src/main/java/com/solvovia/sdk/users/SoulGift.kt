/*
 * Exposes gift operations as RxJava Singles backed by GiftsRepository. Each method wraps its
 * repository call in Single.defer, so the repository is invoked only when the Single is
 * subscribed, and again on every new subscription.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.model.gift.Gift

import io.reactivex.Single

class SoulGift(private val repository: GiftsRepository) {

    fun answerGift(id: String, answer: String): Single<Optional<Chat>> =
        Single.defer { repository.answerGift(id, answer) }

    fun getAvailableGifts(): Single<List<Gift.GiftBaseData>> =
        Single.defer { repository.getAvailableGifts() }

    fun getGift(id: String): Single<Gift> =
        Single.defer { repository.getGift(id) }

    fun getReceivedGifts(): Single<List<Gift>> =
        Single.defer { repository.getReceivedGifts() }
}
