/*
 * Gson model for one animated avatar: its file URL and raw gender string.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName

internal class AnimatedAvatarRaw(
    @SerializedName("file") val avatarUrl: String,
    @SerializedName("gender") val gender: String
)
