/*
 * Converts a Date to epoch seconds as a BigDecimal, rounded half-up to three decimal places.
 */
@file:JvmName("SoulDateProviderKt")

package com.solvovia.sdk.common.data

import java.math.BigDecimal
import java.util.Date

internal fun Date?.dateToDouble(): BigDecimal {
    // A null date counts as 0 ms.
    val timeSec: Double = (this?.time?.toDouble() ?: 0.0) / 1000
    val result = timeSec.toBigDecimal().setScale(3, BigDecimal.ROUND_HALF_UP)
    // Zero returns plain BigDecimal.ZERO; other values lose trailing zeros, so 1500 ms gives 1.5.
    return if (result.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ZERO else result.stripTrailingZeros()
}
