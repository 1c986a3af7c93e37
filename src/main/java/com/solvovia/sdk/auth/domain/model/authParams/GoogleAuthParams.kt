/*
 * Holds Google one-step sign-in parameters, with the same fields as the Facebook and Huawei ones;
 * two instances with equal fields compare equal. attestation is nullable but still has to be given
 * at construction.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

data class GoogleAuthParams(
    override val login: String,
    override val password: String,
    override val isNewUser: Boolean = false,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String
) : OneStepAuthParams
