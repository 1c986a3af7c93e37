/*
 * Exposes purchase operations by forwarding each call to the repository passed in at construction.
 * Every Rx-returning method wraps its repository call in defer, so the repository is called only
 * when the returned Single or Completable is subscribed, and again on each resubscription. The
 * mixed bundle promo is instead a suspend function that calls the repository directly.
 */
package com.solvovia.sdk.purchases

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.MixedBundle
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

import io.reactivex.Completable
import io.reactivex.Single

class SoulPurchases(
    private val purchasesRepository: PurchasesRepository
) {

    suspend fun getMixedBundlePromo(): MixedBundle =
        purchasesRepository.getMixedBundlePromo()

    /**
     * Because of defer, an exception thrown while the repository builds its Single reaches
     * subscribers as onError and is not thrown to the caller.
     */
    fun getAllPurchases(): Single<List<SubscriptionBundle>> = Single.defer {
        purchasesRepository.getAllPurchases()
    }

    fun getSubscriptions(): Single<List<Subscription>> = Single.defer {
        purchasesRepository.getSubscriptions()
    }

    fun getCardBillingUrl(bundleName: String): Single<String> = Single.defer {
        purchasesRepository.getCardBillingUrl(bundleName)
    }

    fun saveRandomChat(userId: String): Single<Optional<Chat>> = Single.defer {
        purchasesRepository.saveRandomChat(userId)
    }

    /**
     * Both optional arguments default to null and are passed to the repository unchanged.
     */
    fun receipt(
        params: ReceiptParams,
        unusedBundles: Set<String>? = null,
        mixedBundleOfferId: Int? = null
    ): Single<DonePurchases> = Single.defer {
        purchasesRepository.receipt(params, unusedBundles, mixedBundleOfferId)
    }

    fun consume(params: ConsumeParams): Single<Optional<Chat>> =
        Single.defer { purchasesRepository.consume(params) }

    fun getMyPurchases(): Single<DonePurchases> = Single.defer {
        purchasesRepository.getMyPurchases()
    }

    fun revalidate(): Single<DonePurchases> = Single.defer {
        purchasesRepository.revalidate()
    }

    fun getPromo(sku: String): Completable = Completable.defer {
        purchasesRepository.getPromo(sku)
    }
}
