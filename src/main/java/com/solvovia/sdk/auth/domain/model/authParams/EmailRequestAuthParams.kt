/*
 * Holds the login for a request step, with an optional captcha token and attestation result;
 * isMerge defaults to false.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.RequestAuthParams

class EmailRequestAuthParams(
    override val login: String,
    val captchaToken: String? = null,
    val attestationResult: String? = null,
    val isMerge: Boolean = false
) : RequestAuthParams
