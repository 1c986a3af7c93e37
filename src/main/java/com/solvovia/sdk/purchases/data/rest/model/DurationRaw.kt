/*
 * Raw duration: a count plus a unit string, which toDuration maps strictly.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class DurationRaw(
    val number: Int,
    val unit: String
)
