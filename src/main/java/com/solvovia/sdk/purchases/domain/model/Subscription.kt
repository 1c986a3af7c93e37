/*
 * Describes a subscription by product name, order, Duration, service names and auto-renew flag.
 */
package com.solvovia.sdk.purchases.domain.model

data class Subscription(
    val productName: String,
    val order: Int,
    val duration: Duration,
    val services: List<String>,
    val autoRenewable: Boolean
)
