/*
 * Sets a ten-minute freshness window, in milliseconds, for locations cached by
 * LocationRemoteSource.
 */
package com.solvovia.common.data.location

import java.util.concurrent.TimeUnit

val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(10)
