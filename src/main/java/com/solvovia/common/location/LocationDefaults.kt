/*
 * Exposes a fixed ten-minute interval, 600000 milliseconds, as a JVM static value.
 */
package com.solvovia.common.location

import java.util.concurrent.TimeUnit

object LocationDefaults {

    @JvmStatic
    val intervalMillis: Long = TimeUnit.MINUTES.toMillis(10)
}
