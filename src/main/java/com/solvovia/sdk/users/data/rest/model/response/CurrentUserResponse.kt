/*
 * Response extending BaseResponse whose me field holds a non-null UserRaw.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class CurrentUserResponse(
    val me: UserRaw
) : BaseResponse()
