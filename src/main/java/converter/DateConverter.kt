package converter

import java.util.Date

/**
 * Stores a date as its epoch milliseconds; null stays null both ways.
 */
class DateConverter {
    fun fromDate(date: Date?): Long? = date?.time

    fun toDate(millis: Long?): Date? = millis?.let { Date(it) }
}
