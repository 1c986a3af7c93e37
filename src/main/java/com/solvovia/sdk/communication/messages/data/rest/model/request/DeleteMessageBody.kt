/*
 * Request body for deleting one message, serialized with a for_all flag.
 */
package com.solvovia.sdk.communication.messages.data.rest.model.request

import com.google.gson.annotations.SerializedName

public class DeleteMessageBody(
    @SerializedName("for_all") val deleteForAll: Boolean
)
