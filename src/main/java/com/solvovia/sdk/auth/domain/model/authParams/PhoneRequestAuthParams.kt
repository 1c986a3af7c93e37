/*
 * Holds the login for a phone request step plus its delivery channel.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams

class PhoneRequestAuthParams(
    override val login: String,
    val method: PhoneRequestMethod
) : RequestAuthParams
