/*
 * Provides helpers on java.util.Date for day boundaries, earlier and later of two dates, yesterday
 * and today checks, formatting, and parsing of one fixed date-time pattern. Calendar-based helpers
 * use the device's default time zone. isToday reads the current time from SoulDateProvider, while
 * isYesterday reads it from Calendar.getInstance().
 */
package com.solvovia.common.util

import com.solvovia.sdk.common.data.SoulDateProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Midnight is computed in the default time zone, so the same instant can map to different days on
 * devices set to different zones.
 */
fun Date.startOfDay(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

fun Date.startOfNextDay(): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    // The day is added before the clock fields are cleared, so Calendar rolls over month and year
    // ends; the last day of a year moves to the first of the next.
    cal.add(Calendar.DAY_OF_YEAR, 1)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

fun maxDate(date1: Date, date2: Date): Date {
    // When the two dates are equal, date1 is returned.
    return if (date1 < date2) date2 else date1
}

fun minDate(date1: Date, date2: Date): Date {
    return if (date1 > date2) date2 else date1
}

fun Date.isYesterday(): Boolean {
    val nowCal = Calendar.getInstance()
    // Moving back one day before reading the fields makes the year compare correct across January
    // 1, where yesterday falls in the previous year.
    nowCal.add(Calendar.DAY_OF_YEAR, -1)
    val today: Int = nowCal.get(Calendar.DAY_OF_YEAR)
    val dateCal = Calendar.getInstance()
    dateCal.time = this
    val dateDay = dateCal.get(Calendar.DAY_OF_YEAR)
    return dateDay == today && dateCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
}

fun Date.isToday(): Boolean = startOfDay() == SoulDateProvider.localDate().startOfDay()

fun Date.formatDate(
    timeFormat: String
): String = SimpleDateFormat(timeFormat, Locale.getDefault()).format(this)

/**
 * Locale.US keeps the digits ASCII regardless of device locale. The pattern has no zone, so the
 * default time zone is assumed, as in parseDateTime.
 */
fun Date.formatIsoDateTime(): String = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss",
    Locale.US
).format(this)

fun Date.formatDayMonth(): String = SimpleDateFormat(
    "dd MMMM",
    Locale.getDefault()
).format(this)

/**
 * formatStyle takes a DateFormat style constant such as DateFormat.SHORT, and the output follows
 * the default locale.
 */
fun Date.formatTime(formatStyle: Int): String =
    SimpleDateFormat.getTimeInstance(formatStyle).format(this)

fun parseDateTime(value: String?): Date? = try {
    // A null value becomes an empty string, which fails to parse. Any exception yields null
    // instead of being thrown.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value ?: "")
} catch (e: Exception) {
    null
}
