/*
 * Pairs a count with a unit, such as number 1 with YEAR.
 */
package com.solvovia.sdk.purchases.domain.model

data class Duration(
    val number: Int,
    val unit: DurationUnit
)
