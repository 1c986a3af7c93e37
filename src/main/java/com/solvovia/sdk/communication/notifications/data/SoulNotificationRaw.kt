/*
 * Gson model of a raw notification with every field nullable, where the JSON object "highlight"
 * fills highlightInfo.
 */
package com.solvovia.sdk.communication.notifications.data

import com.google.gson.annotations.SerializedName

data class SoulNotificationRaw(
    val avatar: String?,

    val text: String?,

    @SerializedName("highlight")
    val highlightInfo: SoulNotificationHighlightInfoRaw?,

    val event: String?
)
