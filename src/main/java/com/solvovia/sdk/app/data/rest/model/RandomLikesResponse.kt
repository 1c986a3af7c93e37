/*
 * Gson model for a list of feed users: a count plus FeedUserRaw results.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw

internal class RandomLikesResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val result: List<FeedUserRaw>
)
