/*
 * Open base for HTTP failures; stores status, request and response data and optional info, with no
 * cause.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo

open class SoulApiException(
    val httpCode: Int,
    val method: String,
    val url: String,
    val requestBody: String,
    val responseBody: String,
    val info: ErrorResponseInfo?
) : SoulException()
