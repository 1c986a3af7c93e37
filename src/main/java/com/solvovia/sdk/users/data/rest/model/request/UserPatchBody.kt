/*
 * Request body with optional CurrentUserParameters that default to null when omitted.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.solvovia.sdk.users.domain.model.CurrentUserParameters

internal class UserPatchBody(
    val parameters: CurrentUserParameters? = null
)
