/*
 * A SoulApiException fixed at httpCode 403 that also stores userId, a field no other
 * SoulApiException subclass here carries.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class UserBannedException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?,
    val userId: String
) : SoulApiException(
    HttpURLConnection.HTTP_FORBIDDEN,
    method,
    url,
    requestBody,
    responseBody,
    info
)
