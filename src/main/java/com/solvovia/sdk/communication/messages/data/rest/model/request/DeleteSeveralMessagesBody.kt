/*
 * Request body pairing a for_all flag with an explicit list of message ids.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName

public class DeleteSeveralMessagesBody(
    @SerializedName("for_all") val deleteForAll: Boolean,
    val ids: List<String>
)
