/*
 * Gson maps the key id to id and the key u to senderId.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName

internal class DeliveryDataRaw(
    @SerializedName("id") val id: String,
    @SerializedName("u") val senderId: String
)
