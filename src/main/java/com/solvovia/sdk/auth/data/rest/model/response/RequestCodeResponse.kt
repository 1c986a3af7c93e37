/*
 * Response body with a status string and an integer providerId.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse

class RequestCodeResponse(
    val status: String,
    val providerId: Int
) : BaseResponse()
