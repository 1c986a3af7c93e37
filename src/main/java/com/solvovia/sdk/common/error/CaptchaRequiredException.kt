/*
 * A SoulApiException fixed at httpCode 401, the same code as SuspiciousLoginException and
 * UnauthorizedException, so callers must tell them apart by type.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class CaptchaRequiredException(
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
