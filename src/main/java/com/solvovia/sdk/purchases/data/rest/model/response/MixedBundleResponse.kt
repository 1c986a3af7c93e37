package com.solvovia.sdk.purchases.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import java.util.Date

/**
 * A missing id means that no offer is available.
 */
internal class MixedBundleResponse(
    val id: String?,
    val name: String,
    val description: String,
    @SerializedName("expires_time") val expiresTime: Date,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("animation_url") val animationUrl: String?
) : BaseResponse()
