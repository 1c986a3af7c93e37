/*
 * Gson model of a notification highlight, where the JSON key "id" fills messageId.
 */
package com.solvovia.sdk.communication.notifications.data

import com.google.gson.annotations.SerializedName

data class SoulNotificationHighlightInfoRaw(
    @SerializedName("id")
    val messageId: String?,
    val text: String?,
)
