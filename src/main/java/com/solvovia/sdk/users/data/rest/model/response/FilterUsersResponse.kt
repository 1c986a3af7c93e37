/*
 * Response extending BaseResponse with a list of UserRaw users and _meta paging data read as
 * FilterUsersMeta.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class FilterUsersResponse(
    val users: List<UserRaw>,
    @SerializedName("_meta")
    val meta: FilterUsersMeta
) : BaseResponse()
