package com.solvovia.sdk.common.data.rest

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo

/**
 * Fields that every API response may carry. additionalInfo (JSON key "_additionalInfo") holds the
 * server time and the client's geo-IP data; it is null when the server sends none. error is the
 * error info of a failed call, also of a 208, whose body is read as the call's model.
 */
open class BaseResponse {
    @SerializedName("_additionalInfo")
    internal val additionalInfo: AdditionalResponseInfo? = null
    val error: ErrorResponseInfo? = null
}
