/*
 * Gson model for the animated avatars endpoint: a count plus the results list.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName

internal class AnimatedAvatarsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val result: List<AnimatedAvatarRaw>
)
