/*
 * Raw subscription bundle. Its two status flags bind to snake_case JSON keys through
 * SerializedName, and discountInfo may be absent.
 */
package com.solvovia.sdk.purchases.data.rest.model

import com.google.gson.annotations.SerializedName

internal class SubscriptionBundleRaw(
    val bundleName: String,
    val hasTrial: Boolean,
    @SerializedName("on_hold") val onHold: Boolean,
    @SerializedName("is_grace") val isGrace: Boolean,
    val order: Int,
    val description: String,
    val purchaseCount: Int,
    val products: List<ProductRaw>,
    val discountInfo: DiscountInfoRaw?,
    val eligibleForDiscount: Boolean
)
