/*
 * Response extending BaseResponse that reads the _meta JSON object into a nullable
 * FilterUsersCountMeta.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse

internal class FilterUsersCountResponse(
    @SerializedName("_meta")
    val meta: FilterUsersCountMeta?
) : BaseResponse()
