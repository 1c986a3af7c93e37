/*
 * Holds the login and password for one-step sign-in. Unlike the provider params it is a plain
 * class, so equality is by reference, and isNewUser has no default.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

class PasswordAuthParams(
    override val isNewUser: Boolean,
    override val login: String,
    override val password: String,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String

) : OneStepAuthParams
