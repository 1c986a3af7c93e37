/*
 * Holds purchases as bundle strings, SubscriptionBundle objects and purchased items.
 */
package com.solvovia.sdk.purchases.domain.model

data class DonePurchases(
    val bundles: List<String>,
    val bundlesV2: List<SubscriptionBundle>,
    val items: List<PurchaseItem>
)
