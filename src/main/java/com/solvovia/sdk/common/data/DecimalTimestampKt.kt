/*
 * Null-safe formatSeconds: null in, null out; otherwise calls the member function.
 */
@file:JvmName("DecimalTimestampKt")

package com.solvovia.sdk.common.data

fun DecimalTimestamp?.formatSeconds(): String? {
    if (this == null) return null
    return this.formatSeconds()
}
