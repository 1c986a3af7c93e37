/*
 * A SoulApiException whose httpCode is always 400 (HTTP_BAD_REQUEST); method, url, both bodies and
 * the nullable info pass through unchanged.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class ApiKeyExpiredException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?
) : SoulApiException(
    HttpURLConnection.HTTP_BAD_REQUEST,
    method,
    url,
    requestBody,
    responseBody,
    info
)
