/*
 * A SoulApiException fixed at httpCode 401, a code also used by CaptchaRequiredException and
 * SuspiciousLoginException, so branch on type.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class UnauthorizedException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?
) : SoulApiException(
    HttpURLConnection.HTTP_UNAUTHORIZED,
    method,
    url,
    requestBody,
    responseBody,
    info
)
