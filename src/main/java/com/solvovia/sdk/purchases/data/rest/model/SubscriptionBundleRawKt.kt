/*
 * Maps a raw subscription bundle to the domain SubscriptionBundle, converting each product through
 * mapToProductType and converting the optional discount block. The discount converter returns null
 * both when the block is absent and when all of its fields are null.
 */
@file:JvmName("SubscriptionBundleRawKt")

package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.DiscountInfo
import com.solvovia.sdk.purchases.domain.model.Product
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

/**
 * One unknown product type throws for the whole bundle.
 */
internal fun SubscriptionBundleRaw.toSubscriptionBundle(): SubscriptionBundle =
    SubscriptionBundle(
        bundleName = bundleName,
        hasTrial = hasTrial,
        onHold = onHold,
        isGrace = isGrace,
        order = order,
        description = description,
        purchaseCount = purchaseCount,
        products = products.map { it.toProduct() },
        eligibleForDiscount = eligibleForDiscount,
        discountInfo = discountInfo?.toDiscountInfo()
    )

private fun DiscountInfoRaw.toDiscountInfo(): DiscountInfo? {
    if (
        offerBundle == null &&
        offerKey == null &&
        type == null &&
        bundleName == null &&
        screenName == null
    ) {
        return null
    }

    // Once any field is present, every field except offerKey is required. For example, a block
    // with only offerKey set passes the check above and then throws NullPointerException here.
    return DiscountInfo(
        offerBundle!!,
        offerKey,
        type!!,
        bundleName!!,
        screenName!!
    )
}

private fun ProductRaw.toProduct(): Product =
    Product(
        name = name,
        type = mapToProductType(type),
        lifeTimeSeconds = lifeTimeSeconds,
        description = description,
        trial = trial,
        quantity = quantity
    )
