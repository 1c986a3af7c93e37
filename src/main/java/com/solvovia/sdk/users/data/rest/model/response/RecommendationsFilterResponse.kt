/*
 * Response extending BaseResponse with an optional Filter and optional raw JsonObject settings,
 * the same shape as RecommendationsFilterPatchBody.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class RecommendationsFilterResponse(
    val filter: Filter?,
    val settings: JsonObject?
) : BaseResponse()
