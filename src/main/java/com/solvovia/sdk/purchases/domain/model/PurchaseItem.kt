/*
 * Value record holding an item's kind, a validBefore Date, quantity and flags that disable
 * advertisement and free-to-play limits.
 */
package com.solvovia.sdk.purchases.domain.model

import java.util.Date

data class PurchaseItem(
    val id: String,
    val name: String,
    val type: ProductType,
    val validBefore: Date,
    val description: String,
    val quantity: Int,
    val disableAdvertisement: Boolean,
    val disableFreeToPlayLimits: Boolean
)
