/*
 * Gift counts for a feed user; toFeedUser checks the type against "incoming" and derives both
 * rejection and count from these two counts.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class GiftReactionRaw(
    @SerializedName("type") val type: String,
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("active_count") val activeCount: Int = 0
)
