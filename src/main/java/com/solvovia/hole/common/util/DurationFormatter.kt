package com.solvovia.hole.common.util

import java.util.concurrent.TimeUnit

/**
 * Formats duration from milliseconds to a String like "00:00",
 * or "00:00:00" if the duration has hours and withHours flag is true
 */
fun formatDuration(millis: Long, withHours: Boolean): String {
    // The sub-second part is truncated. For example, 59999 ms formats as "00:59".
    var secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millis)
    // Hours are not capped: 90000000 ms is 25 hours and gives "25:00:00".
    val hours = if (secondsLeft >= SECONDS_IN_HOUR) secondsLeft / SECONDS_IN_HOUR else 0L
    secondsLeft -= hours * SECONDS_IN_HOUR
    val minutes = if (secondsLeft >= SECONDS_IN_MINUTE) secondsLeft / SECONDS_IN_MINUTE else 0L
    secondsLeft -= minutes * SECONDS_IN_MINUTE
    val seconds = secondsLeft
    return if (hours > 0) {
        if (withHours) {
            // Example: 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives "01:02:05".
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", hours, minutes)
        }
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

private const val SECONDS_IN_MINUTE = 60L
private const val SECONDS_IN_HOUR = 3600L
