/*
 * A SoulApiException fixed at httpCode 403, shared with UserBannedException and
 * SaveChatLimitExceededException; it adds no fields.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class UserFrozenException(
    method: String,
    url: String,
    requestBody: String,
    responseBody: String,
    info: ErrorResponseInfo?
) : SoulApiException(
    HttpURLConnection.HTTP_FORBIDDEN,
    method,
    url,
    requestBody,
    responseBody,
    info
)
