/*
 * Response model that reads a single integer from the JSON key count.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName

internal class FeedUsersCountResponse(
    @SerializedName("count")
    val count: Int
)
