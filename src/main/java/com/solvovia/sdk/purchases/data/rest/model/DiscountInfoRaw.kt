/*
 * Raw discount block; toDiscountInfo treats an all-null block as no discount.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class DiscountInfoRaw(
    val offerBundle: String?,
    val offerKey: String?,
    val type: String?,
    val bundleName: String?,
    val screenName: String?
)
