/*
 * Passes date to SystemMessageRaw and reads DeleteDataRaw from the JSON key delete.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class DeleteMessageRaw(
    date: Date,
    @SerializedName("delete") val deleteData: DeleteDataRaw
) : SystemMessageRaw(date)
