/*
 * Groups a bundle's Products with trial, hold, grace, order and purchase count; discountInfo may
 * be null, and nothing here ties it to eligibleForDiscount.
 */
package com.solvovia.sdk.purchases.domain.model

data class SubscriptionBundle(
    val bundleName: String,
    val hasTrial: Boolean,
    val onHold: Boolean,
    val isGrace: Boolean,
    val order: Int,
    val description: String,
    val purchaseCount: Int,
    val products: List<Product>,
    val eligibleForDiscount: Boolean,
    val discountInfo: DiscountInfo?,
)
