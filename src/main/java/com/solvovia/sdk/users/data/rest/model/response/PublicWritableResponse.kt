/*
 * Response extending BaseResponse that keeps publicWritable as an untyped Gson JsonObject.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse

internal class PublicWritableResponse(
    val publicWritable: JsonObject
) : BaseResponse()
