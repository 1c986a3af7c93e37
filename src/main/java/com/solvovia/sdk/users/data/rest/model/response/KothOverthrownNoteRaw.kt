/*
 * Raw note read from JSON, where user_id maps to targetUserId, alongside an optional message
 * string and an optional AudioRaw clip.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AudioRaw

internal class KothOverthrownNoteRaw(
    @SerializedName("user_id")
    val targetUserId: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("audio")
    val audio: AudioRaw?
)
