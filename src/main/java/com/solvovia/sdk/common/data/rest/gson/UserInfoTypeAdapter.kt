/*
 * Serializes a UserInfoPatchBody into JSON under parameters.filterable with one field chosen by
 * the UserInfo subtype: "date_birth" for DateOfBirth and "height" for Height. Reading is not
 * supported, and read throws NotImplementedError.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.solvovia.sdk.users.data.rest.model.request.UserInfoPatchBody
import com.solvovia.sdk.users.domain.model.UserInfo
import java.io.IOException

internal class UserInfoTypeAdapter : TypeAdapter<UserInfoPatchBody>() {

    /**
     * The key is written before the null check, so a null dateInSeconds is sent as "date_birth":
     * null rather than omitted. This relies on the null serialization turned on in write.
     */
    private fun writeDateOfBirth(writer: JsonWriter, dateInSeconds: Long?) {
        writer.name("date_birth")
        if (dateInSeconds != null) {
            writer.value(dateInSeconds)
        } else {
            writer.nullValue()
        }
    }

    /**
     * Follows the same rule as writeDateOfBirth, so a null height is sent as "height": null.
     */
    private fun writeHeight(writer: JsonWriter, height: Int?) {
        writer.name("height")
        if (height != null) {
            writer.value(height)
        } else {
            writer.nullValue()
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: UserInfoPatchBody) {
        // Enables null serialization so the explicit nullValue() calls in the helpers keep their
        // keys in the output.
        out.setSerializeNulls(true)
        out.beginObject()

        out.name("parameters")
        out.beginObject()
        out.name("filterable")
        out.beginObject()
        // For example, a DateOfBirth with dateInSeconds 0 produces
        // {"parameters":{"filterable":{"date_birth":0}}}, and a Height with a null height produces
        // {"parameters":{"filterable":{"height":null}}}.
        when (val userInfo = value.userInfo) {
            is UserInfo.DateOfBirth -> writeDateOfBirth(out, userInfo.dateInSeconds)
            is UserInfo.Height -> writeHeight(out, userInfo.height)
        }
        out.endObject()
        out.endObject()

        out.endObject()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): UserInfoPatchBody =
        throw NotImplementedError("UserSettings doesn't use for deserialization")
}
