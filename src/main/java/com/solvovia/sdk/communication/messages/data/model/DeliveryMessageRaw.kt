/*
 * Passes date to SystemMessageRaw; key u gives a top-level senderId and key d the DeliveryDataRaw.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class DeliveryMessageRaw(
    date: Date,
    @SerializedName("u") val senderId: String,
    @SerializedName("d") val deliveryData: DeliveryDataRaw
) : SystemMessageRaw(date)
