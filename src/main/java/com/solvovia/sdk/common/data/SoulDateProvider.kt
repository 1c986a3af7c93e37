/*
 * Clock object that estimates server time as local millis plus serverTimeDiff.
 */
package com.solvovia.sdk.common.data

import java.util.Date

object SoulDateProvider {

    /**
     * While this stays 0, serverMillis equals localMillis.
     */
    internal var serverTimeDiff: Long = 0

    fun serverDate(): Date = Date(serverMillis())

    fun serverMillis(): Long = localMillis() + SoulDateProvider.serverTimeDiff

    fun localDate(): Date = Date()

    fun localMillis(): Long = System.currentTimeMillis()
}
