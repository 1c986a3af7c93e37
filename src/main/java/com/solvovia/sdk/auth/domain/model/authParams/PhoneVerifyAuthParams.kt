/*
 * Holds the phone login, the entered code and the verify method; merging defaults to off with no
 * preference. method takes PhoneVerifyMethod, not the request enum.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.VerifyAuthParams

class PhoneVerifyAuthParams(
    override val login: String,
    override val code: String,
    val method: PhoneVerifyMethod,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null
) : VerifyAuthParams
