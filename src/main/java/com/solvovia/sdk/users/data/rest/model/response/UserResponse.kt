/*
 * Wraps a user payload, plus an optional feed entry read from the JSON key "feed", and extends
 * BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.FeedUserRaw
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class UserResponse(
    val user: UserRaw,
    @SerializedName("feed")
    val feedUser: FeedUserRaw?
) : BaseResponse()
