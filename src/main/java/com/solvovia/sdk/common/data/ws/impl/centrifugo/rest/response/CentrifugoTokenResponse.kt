/*
 * Gson model holding the string read from the JSON token field.
 */
package com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.response

import com.google.gson.annotations.SerializedName

class CentrifugoTokenResponse(
    @SerializedName("token")
    val token: String
)
