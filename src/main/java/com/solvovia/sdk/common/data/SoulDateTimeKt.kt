/*
 * String shorthand for SoulDateTime.parse, with the same epoch fallback.
 */
@file:JvmName("SoulDateTimeKt")

package com.solvovia.sdk.common.data

fun String.toSoulDateTime(): SoulDateTime {
    return SoulDateTime.parse(this)
}
