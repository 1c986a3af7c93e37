/*
 * Response model that reads an integer counter and an optional last_created_at Date into
 * newestLikeDate.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import java.util.Date

internal class LikesCounterResponse(
    @SerializedName("counter")
    val counter: Int,
    @SerializedName("last_created_at")
    val newestLikeDate: Date?
)
