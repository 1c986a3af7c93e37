/*
 * Carries an auth reply: session authorization, the user record and a new-user flag read from JSON
 * key is_new.
 */
package com.solvovia.sdk.auth.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.users.data.rest.model.UserRaw

internal class AuthResponse(
    val authorization: Authorization,
    @SerializedName("is_new")
    val isNewUser: Boolean,
    val me: UserRaw
) : BaseResponse()
