/*
 * Serializes a PostRequestPatchBody into JSON under parameters.filterable, holding availableTill
 * and a location object with lat and lng. Only writing is supported, and read throws
 * NotImplementedError.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.users.data.rest.model.request.PostRequestPatchBody
import java.io.IOException

internal class PostRequestTypeAdapter : TypeAdapter<PostRequestPatchBody>() {

    /**
     * The "location" key is written in both branches, so it is always present; a null Location
     * becomes an explicit JSON null instead of being left out.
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

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: PostRequestPatchBody) {
        // Turning on null serialization on the writer keeps explicit nulls written below, such as
        // a null location, in the output instead of dropping the key.
        out.setSerializeNulls(true)
        out.beginObject()

        out.name("parameters")
        out.beginObject()
        out.name("filterable")
        out.beginObject()

        out.name("availableTill")
        out.value(value.availableTill)

        writeLocation(out, value.location)
        out.endObject()
        out.endObject()

        out.endObject()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): PostRequestPatchBody =
        throw NotImplementedError("PostRequestPatchBody doesn't use for deserialization")
}
