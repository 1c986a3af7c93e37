/*
 * Declares the purchases data operations: reading owned purchases, bundles and subscriptions,
 * submitting receipts, consuming items, and fetching billing URLs and promos. Every method but one
 * returns an RxJava Single or Completable. getMixedBundlePromo is a suspend function instead, so
 * it must be called from a coroutine.
 */
package com.solvovia.sdk.purchases.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.MixedBundle
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

import io.reactivex.Completable
import io.reactivex.Single

interface PurchasesRepository {
    fun getMyPurchases(): Single<DonePurchases>
    fun getAllPurchases(): Single<List<SubscriptionBundle>>
    fun getSubscriptions(): Single<List<Subscription>>

    /**
     * ids and number default to null, so callers may pass only the receipt params.
     */
    fun receipt(params: ReceiptParams, ids: Set<String>? = null, number: Int? = null): Single<DonePurchases>
    fun consume(params: ConsumeParams): Single<Optional<Chat>>
    fun revalidate(): Single<DonePurchases>

    fun saveRandomChat(key: String): Single<Optional<Chat>>

    fun getCardBillingUrl(price: String): Single<String>
    fun getPromo(code: String): Completable
    suspend fun getMixedBundlePromo(): MixedBundle
}
