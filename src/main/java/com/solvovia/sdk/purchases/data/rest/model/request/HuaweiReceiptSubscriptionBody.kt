package com.solvovia.sdk.purchases.data.rest.model.request

/**
 * Receipt of a subscription; availableBundles, when given, lists the bundles offered to the user.
 */
internal class HuaweiReceiptSubscriptionBody(
    val token: String,
    val id: String,
    val signature: String,
    val availableBundles: Set<String>?
)
