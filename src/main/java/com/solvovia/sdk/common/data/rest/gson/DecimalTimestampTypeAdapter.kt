/*
 * Reads and writes DecimalTimestamp values, delegating the text form to DecimalTimestamp.parse and
 * formatSeconds.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.common.data.formatSeconds

internal class DecimalTimestampTypeAdapter : TypeAdapter<DecimalTimestamp>() {
    override fun read(input: JsonReader): DecimalTimestamp {
        // JsonReader.nextString also accepts a number token and returns its text, so both 12.5 and
        // "12.5" reach parse.
        val value = input.nextString()
        return DecimalTimestamp.parse(value)
    }

    override fun write(out: JsonWriter, timestamp: DecimalTimestamp?) {
        // written as a raw JSON value, not as a quoted string
        val value = timestamp.formatSeconds()
        out.jsonValue(value)
    }
}
