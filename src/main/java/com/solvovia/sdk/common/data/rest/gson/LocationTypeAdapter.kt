/*
 * Writes a LocationPatchBody as nested JSON, either
 * {"parameters":{"filterable":{"location":{"lat":..,"lng":..}}}} or the same shape with
 * "location":null; reading is not supported.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.data.rest.model.request.LocationPatchBody

internal class LocationTypeAdapter : TypeAdapter<LocationPatchBody>() {
    override fun read(reader: JsonReader?): LocationPatchBody =
        throw NotImplementedError("PostRequestPatchBody doesn't use for deserialization")

    override fun write(out: JsonWriter, value: LocationPatchBody) {
        // Without this, the writer would drop the null value written for a missing location, and
        // the patch could not clear it.
        out.setSerializeNulls(true)
        out.beginObject()
        out.name("parameters")
        out.beginObject()
        out.name("filterable")
        out.beginObject()
        writeLocation(out, value.location)
        out.endObject()
        out.endObject()
        out.endObject()
    }

    /**
     * The "location" key is always written, either with a lat/lng object or with an explicit null.
     */
    private fun writeLocation(writer: JsonWriter, location: Location?) {
        if (location != null) {
            writer.name("location")
            writer.beginObject()
            writer.name("lat")
            writer.value(location.lat)
            writer.name("lng")
            writer.value(location.lng)
            writer.endObject()
        } else {
            writer.name("location")
            writer.nullValue()
        }
    }
}
