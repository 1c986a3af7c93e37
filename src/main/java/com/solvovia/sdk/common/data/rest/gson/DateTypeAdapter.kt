/*
 * Converts dates to and from JSON. A date is written as a number of seconds by dateToDouble. It is
 * read from either an ISO-like UTC string or a number of seconds. Strings that cannot be parsed do
 * not fail the whole response: they are logged and become the epoch.
 */
package com.solvovia.sdk.common.data.rest.gson

import android.annotation.SuppressLint
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.domain.SoulLogger
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

internal class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): Date {
        if (json is JsonPrimitive) {
            if (json.isString) {
                return parseDate(json.asString)
            } else if (json.isNumber) {
                // Numbers are seconds, possibly fractional, so 1.5 becomes 1500 ms; the cast to
                // Long drops any part below a millisecond.
                return convertSecToDate(json.asDouble)
            }
        }

        // Objects, arrays, booleans and JSON null all end up here.
        throw IllegalArgumentException("Can't parse $json as date")
    }

    override fun serialize(
            src: Date,
            typeOfSrc: Type,
            context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.dateToDouble())
    }

    private fun convertSecToDate(d: Double): Date {
        return Date((d * 1000).toLong())
    }

    /**
     * Keeps only the first date-time match and drops anything after it, such as a zone suffix. It
     * pads the fraction so the SSS pattern can read it. The group includes the dot, so ".12" has
     * length 3 and gets one zero, becoming ".120", which is 120 ms. A string with no match is
     * returned unchanged and then fails to parse.
     */
    private fun extractDate(date: String): String {
        val pattern =
                Pattern.compile("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2}(\.\d{1,3})?""")
        var mat = date
        val matcher = pattern.matcher(date)
        if (matcher.find()) {
            mat = matcher.group()
            val frac = matcher.group(1)
            if (frac == null) {
                mat += ".0" // the format below expects a fraction part
            } else {
                mat += "0".repeat(4 - frac.length) // the fraction is read as three digits of milliseconds
            }
        }
        return mat
    }

    @SuppressLint("LogNotTimber")
    private fun parseDate(date: String): Date {
        return try {
            val str = extractDate(date)
            val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            // The extracted text carries no zone, so it is always read as UTC.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(str)
        } catch (e: Exception) {
            SoulLogger.e(tag = "${DateTypeAdapter::class.java.canonicalName}: Can't parse date",
                    message = "Can't parse $date")
            // The failure value is the epoch, not null, so callers cannot tell a bad date from a
            // real 1970 timestamp.
            Date(0)
        }
    }
}
