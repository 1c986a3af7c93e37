package com.solvovia.common.util

import java.util.Calendar

/**
 * Gives a calendar set to now; injected so that date rules read the clock in one place.
 */
class DateUtil {
    fun getCalendar(): Calendar = Calendar.getInstance()
}
