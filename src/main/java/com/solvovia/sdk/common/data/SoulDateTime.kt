/*
 * Wraps an Instant parsed from API date or date-time strings and prints it in UTC with a minimal
 * fraction. parse keeps the seconds part matched by timeRegex as a UTC instant and adds the
 * fraction as nanos. Any failure is logged and yields the epoch. toString formats nine nano
 * digits, then trims trailing zeros. Equality, hashing and ordering delegate to the Instant.
 */
package com.solvovia.sdk.common.data

import android.annotation.SuppressLint

import com.solvovia.sdk.common.domain.SoulLogger

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class SoulDateTime(private val instant: Instant) :
    Comparable<SoulDateTime> {

    companion object {

        /**
         * Group 1 is the date and time to whole seconds; optional group 2 holds one to nine
         * fraction digits inside a non-backtracking group.
         */
        private val timeRegex = Regex("(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(?>\\.(\\d{1,9}))?")

        private val formatter: DateTimeFormatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss.nnnnnnnnn")
            .withZone(ZoneId.from(ZoneOffset.UTC))

        private fun extractDateAndNanos(s: String): Pair<String, Long> {
            val m = timeRegex.find(s)
            // With no match, the whole string goes to Instant.parse unchanged, with zero nanos.
            if (m == null) {
                return s to 0L
            }
            // Only the matched text is kept and Z is appended, so any offset in the input is
            // dropped and the time is read as UTC.
            val date = m.groups[1]!!.value + "Z"
            val nanos = if (m.groups[2] != null) {
                // Fraction digits are right-padded to nine, so ".123" becomes 123000000 ns.
                m.groups[2]!!.value.padEnd(9, '0')
            } else {
                "0"
            }
            return date to nanos.toLong()
        }

        fun now(): SoulDateTime =
            SoulDateTime(Instant.now())

        @SuppressLint("LogNotTimber")
        fun parse(date: String): SoulDateTime {
            //API Date e.g. '2020-01-01T00:00:00Z'
            //API DateTime e.g. '2020-01-01T00:00:00.123Z'
            val t = runCatching {
                val (d, nanos) = extractDateAndNanos(date)
                Instant.parse(d).plusNanos(nanos)
            }
            return t.getOrElse {
                SoulLogger.e(
                    message = "${SoulDateTime::class.java.canonicalName}: Can't parse instant date-time",
                    subTag = "Can't parse instant date-time: $date"
                )
                Instant.ofEpochMilli(0)
            }.let {
                SoulDateTime(it)
            }
        }
    }

    val epochSecond: Long = instant.epochSecond
    val nano: Int = instant.nano

    override fun equals(other: Any?): Boolean {
        if (other !is SoulDateTime) return false
        return instant == other.instant
    }

    override fun hashCode(): Int {
        return instant.hashCode()
    }

    // to human readable form
    override fun toString(): String {
        val text = formatter.format(instant) // always in UTC
        // Walks back over trailing zeros and drops the point if nothing is left after it. For
        // example, ".120000000" becomes ".12" and ".000000000" disappears; no zone suffix is
        // added.
        var i = text.length - 1
        while (text[i] == '0') i--
        if (text[i] == '.') i--
        i++
        return text.substring(0, i)
    }

    override fun compareTo(other: SoulDateTime): Int {
        return instant.compareTo(other.instant)
    }

    /**
     * Formats with the caller's formatter; one without a zone throws for date fields, since an
     * Instant has none.
     */
    fun format(formatter: DateTimeFormatter): String {
        return formatter.format(instant)
    }

}
