/*
 * Converts a raw subscription to the domain Subscription, mapping its duration unit string to
 * DurationUnit and copying the remaining fields.
 */
@file:JvmName("SubscriptionRawKt")

package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.Duration
import com.solvovia.sdk.purchases.domain.model.DurationUnit
import com.solvovia.sdk.purchases.domain.model.Subscription

internal fun SubscriptionRaw.toSubscription(): Subscription =
    Subscription(
        productName = productName,
        order = order,
        duration = duration.toDuration(),
        services = services,
        autoRenewable = autoRenewable
    )

private fun DurationRaw.toDuration(): Duration =
    Duration(
        unit = unit.mapToDurationUnit(),
        number = number
    )

/**
 * Matching is exact and case-sensitive, unlike mapToProductType. For example, "month" maps to
 * MONTH, but "Month" throws IllegalArgumentException, which fails the whole toSubscription call.
 */
private fun String.mapToDurationUnit(): DurationUnit = when (this) {
    "month" -> DurationUnit.MONTH
    "year" -> DurationUnit.YEAR
    "day" -> DurationUnit.DAY
    else -> throw IllegalArgumentException("Unknown unit = $this")
}
