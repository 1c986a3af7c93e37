/*
 * Formats dates, times, online status and durations into localized strings, using the context's
 * resources and Android DateUtils. Status compares the last-seen date with the server clock from
 * SoulDateProvider. Duration splits milliseconds into hours, minutes and seconds, then picks one
 * of three layouts.
 */
package com.solvovia.hole.common

import android.content.Context
import android.text.format.DateUtils
import com.solvovia.common.util.formatTime
import com.solvovia.common.util.isToday
import com.solvovia.common.util.isYesterday
import com.solvovia.hole.R
import com.solvovia.sdk.common.data.SoulDateProvider
import java.util.Date
import java.util.concurrent.TimeUnit

class HoleDateFormatter(private val context: Context) : DateFormatter {

    /**
     * Resource strings are read lazily on first use, so the context must still be usable then.
     */
    private val minutesPlaceholder by lazy { context.getString(R.string.common_interlocutor_min_placeholder) }
    private val hoursPlaceholder by lazy { context.getString(R.string.common_interlocutor_hour_placeholder) }
    private val durationHour by lazy { context.getString(R.string.common_duration_hour) }
    private val durationMin by lazy { context.getString(R.string.common_duration_min) }
    private val durationSec by lazy { context.getString(R.string.common_duration_sec) }

    /**
     * A date today shows the today string; any other day shows only the date, with no time.
     */
    override fun formatDate(date: Date): String =
        if (date.isToday()) context.getString(R.string.chat_room_date_today)
        else DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_SHOW_DATE)

    override fun formatTime(time: Date): String =
        DateUtils.formatDateTime(context, time.time, DateUtils.FORMAT_SHOW_TIME)

    /**
     * Branch order matters: online wins over any date, and a null date reads as recently. A date
     * within the last hour also reads as recently even if it is today. A date ahead of the server
     * clock gives a negative gap and lands there too.
     */
    override fun formatStatus(isOnline: Boolean, date: Date?): String = when {
        isOnline -> context.getString(R.string.chat_room_status_online)
        date == null -> context.getString(R.string.chat_room_status_last_seen_recently)
        else -> {
            val timeSinceSeen = SoulDateProvider.serverDate().time - date.time
            when {
                timeSinceSeen <= TimeUnit.HOURS.toMillis(1) ->
                    context.getString(R.string.chat_room_status_last_seen_recently)
                // Today and yesterday are checked before the 30-day limit, so a visit 26 hours ago
                // that fell yesterday shows the yesterday text, not a date.
                date.isToday() ->
                    context.getString(R.string.common_status_was_today, date.formatTime(3))
                date.isYesterday() ->
                    context.getString(R.string.common_status_was_yesterday)
                // Older than yesterday but within 30 days shows the date without the year;
                // anything older reads as long ago.
                timeSinceSeen <= TimeUnit.DAYS.toMillis(30) -> {
                    val dateStr = DateUtils.formatDateTime(
                        context,
                        date.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                    )
                    context.getString(R.string.common_status_was, dateStr)
                }
                else -> context.getString(R.string.common_status_long_ago)
            }
        }
    }

    override fun formatDuration(millis: Long, mode: DateFormatter.FormatMode): String {
        // Worked example: 3,725,000 ms is 3725 s, which gives 1 hour and 125 s, then 2 minutes and
        // 5 s; REGULAR yields 01:02 and REGULAR_WITH_SECONDS yields 01:02:05.
        var seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        var hours = 0L
        var minutes = 0L
        if (seconds >= SECONDS_PER_HOUR) {
            hours = seconds / SECONDS_PER_HOUR
            seconds -= hours * SECONDS_PER_HOUR
        }
        if (seconds >= SEC_PER_TIME_UNIT) {
            minutes = seconds / SEC_PER_TIME_UNIT
            seconds -= minutes * SEC_PER_TIME_UNIT
        }
        return when (mode) {
            DateFormatter.FormatMode.REGULAR ->
                if (hours > 0) String.format("%02d:%02d", hours, minutes)
                else String.format("%02d:%02d", minutes, seconds)
            DateFormatter.FormatMode.REGULAR_WITH_SECONDS ->
                if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
                else String.format("%02d:%02d", minutes, seconds)
            DateFormatter.FormatMode.CHAT -> {
                when {
                    // CHAT drops seconds once there is a minute or more; below a minute the
                    // minutes placeholder is reused with the seconds unit, so 45 s is written as
                    // 45 with durationSec.
                    hours > 0 ->
                        String.format(hoursPlaceholder, hours, durationHour, minutes, durationMin)
                    minutes > 0 ->
                        String.format(minutesPlaceholder, minutes, durationMin)
                    else -> String.format(minutesPlaceholder, seconds, durationSec)
                }
            }
        }
    }

    companion object {
        private const val SECONDS_PER_HOUR = 3600L
        private const val SEC_PER_TIME_UNIT = 60L
    }
}
