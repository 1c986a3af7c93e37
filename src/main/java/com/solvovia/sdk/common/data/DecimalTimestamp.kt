/*
 * Wraps a threeten Instant as a timestamp that is read and written as decimal seconds since the
 * epoch. Companion factories build it from the clock, millis, seconds plus nanos, a Date or a
 * decimal string. formatSeconds, also used by toString, produces the decimal text. Equality,
 * hashing and ordering all delegate to the Instant.
 */
package com.solvovia.sdk.common.data

import java.math.BigDecimal
import java.util.Date

import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

class DecimalTimestamp(private val instant: Instant) :
    Comparable<DecimalTimestamp> {

    companion object {
        val EPOCH by lazy {
            DecimalTimestamp(Instant.EPOCH)
        }

        fun now(): DecimalTimestamp = DecimalTimestamp(Instant.now())

        fun fromMilli(value: Long): DecimalTimestamp = DecimalTimestamp(Instant.ofEpochMilli(value))

        fun fromSeconds(sec: Long, nano: Long = 0): DecimalTimestamp =
            DecimalTimestamp(Instant.ofEpochSecond(sec, nano))

        fun fromDate(date: Date) = fromMilli(date.time)

        /**
         * Null yields Instant.MIN, not an error. Otherwise the decimal is scaled to whole
         * nanoseconds past the epoch, so "1.5" gives second 1 plus 500000000 nanos. Non-numeric
         * text throws from BigDecimal.
         */
        fun parse(s: String?): DecimalTimestamp {
            if (s == null) return DecimalTimestamp(Instant.MIN)
            val nanos = BigDecimal(s).multiply(1000000000.toBigDecimal())
            val instant = Instant.EPOCH.plus(nanos.toLong(), ChronoUnit.NANOS)
            return DecimalTimestamp(instant)
        }
    }

    val epochSecond: Long = instant.epochSecond
    /**
     * Evaluated on first read; toEpochMilli throws ArithmeticException outside the long-millis
     * range, for example for Instant.MIN.
     */
    val epochMilli: Long by lazy { instant.toEpochMilli() }
    val nano: Int = instant.nano

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalTimestamp) return false
        return other.instant == instant
    }

    /**
     * format as seconds with nanos precision
     */
    fun formatSeconds(): String {
        val builder = StringBuilder(epochSecond.toString())
        // Whole seconds print with no point. Otherwise nanos are padded to nine digits and
        // trailing zeros are trimmed, so nano 120000000 gives ".12".
        if (nano > 0) {
            val nanoString = "%09d".format(nano)
            builder.append('.')
            builder.append(nanoString.dropLastWhile { it == '0' })
        }
        return builder.toString()
    }

    override fun compareTo(other: DecimalTimestamp): Int {
        return instant.compareTo(other.instant)
    }

    override fun hashCode(): Int {
        return instant.hashCode()
    }

    override fun toString(): String = formatSeconds()
}
