/*
 * Declares three billing operations: price lookup for SKUs, restoring purchases into a single
 * Boolean, and validating one store purchase.
 */
package com.solvovia.common.payment.data

import com.android.billingclient.api.Purchase

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.Pair

import subscription.PriceModel

interface PurchaseRepository {

    /**
     * Each result pairs a SKU string with its PriceModel.
     */
    fun getSkuDetails(skuList: List<String>): Single<List<Pair<String, PriceModel>>>

    fun restorePurchases(): Single<Boolean>

    fun validatePurchase(purchase: Purchase): Completable
}
