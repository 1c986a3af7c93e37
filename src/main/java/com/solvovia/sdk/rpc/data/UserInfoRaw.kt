/*
 * Gson maps the JSON key "user" onto a UserId here.
 */
package com.solvovia.sdk.rpc.data

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.events.data.rest.model.UserId

internal class UserInfoRaw(
        @SerializedName("user")
        val user: UserId
)
