/*
 * A SoulApiException fixed at httpCode 400, shared with ApiKeyExpiredException, so the exception
 * type rather than the code identifies this case.
 */
package com.solvovia.sdk.common.error

import com.solvovia.sdk.common.data.rest.ErrorResponseInfo
import java.net.HttpURLConnection

class ConsumptionIdDuplicateException(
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
