/*
 * Loads purchase bundles from the SDK, fetches price details for their names from the repository,
 * and joins both into Subscription objects; SDK failures or an empty bundle list stop the chain
 * before the repository is called.
 */
package com.solvovia.common.payment.domain

import com.solvovia.common.payment.data.PurchaseRepository
import com.solvovia.common.payment.model.exceptions.EmptyProductListException
import com.solvovia.common.payment.model.exceptions.LoadProductListException
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle
import io.reactivex.Single
import subscription.PriceModel
import subscription.Subscription

class GetAvailableSubscriptionsUseCase(
    private val repository: PurchaseRepository,
    private val sdk: SoulSdk
) {

    fun execute(): Single<List<Subscription>> = getBundlesSingle()
        .flatMap { bundles ->
            val skuIds = bundles.map { it.bundleName }
            // Bundle names double as SKU ids, so the returned details are matched back to bundles
            // by that same name.
            repository.getSkuDetails(skuIds)
                .map { skuDetails ->
                    combineWithSkuDetails(bundles, skuDetails)
                }
        }

    private fun combineWithSkuDetails(
        bundles: List<SubscriptionBundle>,
        skuDetails: List<Pair<String, PriceModel?>>
    ): List<Subscription> = bundles.map { bundle ->
        val priceModel = skuDetails.find { it.first == bundle.bundleName }?.second
        Subscription(bundle.bundleName, bundle.hasTrial, bundle.purchaseCount, priceModel)
    }

    private fun getBundlesSingle(): Single<List<SubscriptionBundle>> =
        sdk.purchases.getAllPurchases().composeErrors()

    // API failures become LoadProductListException; an empty bundle list is an error too
    private fun Single<List<SubscriptionBundle>>.composeErrors(): Single<List<SubscriptionBundle>> =
        onErrorResumeNext {
            Single.error(if (it is SoulApiException) LoadProductListException() else it)
        }.doOnSuccess {
            // Throwing inside doOnSuccess turns the Single into an error, so the flatMap in
            // execute never runs.
            if (it.isEmpty()) throw EmptyProductListException()
        }

}
