/*
 * Raw available subscription; toSubscription parses its duration unit.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class SubscriptionRaw(
    val productName: String,
    val order: Int,
    val duration: DurationRaw,
    val services: List<String>,
    val autoRenewable: Boolean
)
