/*
 * Holds the filter, its reactions and raw settings kept as an untyped JsonObject, each of which
 * may be null, and extends BaseResponse.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.FilterReactionRaw
import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class UsersSetFilterResponse(
    val filter: Filter?,
    val reactions: FilterReactionRaw?,
    val settings: JsonObject?
) : BaseResponse()
