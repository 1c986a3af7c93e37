/*
 * Groups the strings describing a discount offer; only offerKey may be null.
 */
package com.solvovia.sdk.purchases.domain.model

data class DiscountInfo(
    val offerBundle: String,
    val offerKey: String?,
    val type: String,
    val bundleName: String,
    val screenName: String
)
