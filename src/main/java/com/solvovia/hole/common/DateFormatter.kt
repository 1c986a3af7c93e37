/*
 * Contract for turning dates, last-seen status and durations into display text; FormatMode picks
 * the duration layout.
 */
package com.solvovia.hole.common

import java.util.Date

interface DateFormatter {

    fun formatDate(date: Date): String

    fun formatTime(time: Date): String

    fun formatStatus(isOnline: Boolean, date: Date?): String

    fun formatDuration(millis: Long, mode: FormatMode): String

    enum class FormatMode {
        REGULAR, REGULAR_WITH_SECONDS, CHAT
    }
}
