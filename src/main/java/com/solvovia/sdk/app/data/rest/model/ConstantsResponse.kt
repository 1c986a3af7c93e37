/*
 * Holds the constants payload as an untyped Gson JsonObject on top of BaseResponse.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.BaseResponse

internal class ConstantsResponse(val constants: JsonObject) : BaseResponse()
