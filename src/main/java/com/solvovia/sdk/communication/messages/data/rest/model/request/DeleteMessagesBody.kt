/*
 * Request body pairing a for_all flag with a before date for bulk deletion.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

public class DeleteMessagesBody(
    @SerializedName("for_all") val deleteForAll: Boolean,
    val before: Date
)
