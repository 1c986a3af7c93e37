/*
 * Buys a subscription through GooglePlayBillingClient and sends each returned purchase to
 * PurchaseRepository for validation. Once every validation succeeds, it invalidates the cached
 * purchase items and refreshes the current user. A failed refresh is swallowed, so it does not
 * fail an otherwise completed purchase.
 */
package com.solvovia.common.payment.domain

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.solvovia.common.payment.data.PurchaseRepository
import com.solvovia.sdk.SoulSdk
import app.payment.local.PurchaseItemsHolder
import io.reactivex.Observable
import subscription.Subscription

class PurchaseSubscriptionUseCase(
    private val client: GooglePlayBillingClient,
    private val sdk: SoulSdk,
    private val repository: PurchaseRepository,
    private val inventoryCache: PurchaseItemsHolder
) {
    fun execute(subscription: Subscription) = client
        .purchase(subscription.sku, BillingClient.SkuType.SUBS)
        .flatMapCompletable { purchases -> validateOnBackend(purchases) }
        .andThen(sdk.users.refreshCurrentUser().onErrorComplete())

    /**
     * Each purchase's validation is subscribed as it arrives, not after the previous one finishes,
     * and any failure fails the whole chain, which skips the cache invalidation and the user
     * refresh.
     */
    private fun validateOnBackend(purchases: List<Purchase>) = Observable
        .fromIterable(purchases)
        .flatMapCompletable { purchase ->
            repository.validatePurchase(purchase)
        }
        .doOnComplete { inventoryCache.invalidate() }
}
