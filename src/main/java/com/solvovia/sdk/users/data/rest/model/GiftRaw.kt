/*
 * Gift payload read by Gson; toGift maps it into a domain Gift.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AudioRaw
import com.solvovia.sdk.media.data.rest.model.PhotoRaw

import java.util.Date

/**
 * Fields without SerializedName use their property names as JSON keys, namely id, text, image and
 * audio.
 */
internal class GiftRaw(
    val id: String,
    @SerializedName("gift")
    val data: GiftBaseDataRaw,
    @SerializedName("from_user")
    val sender: UserRaw,
    @SerializedName("to_user")
    val receiver: UserRaw,
    val text: String?,
    val image: PhotoRaw?,
    val audio: AudioRaw?,
    @SerializedName("date_created")
    val createdTime: Date
)
