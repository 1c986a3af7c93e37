/*
 * Holds Huawei one-step parameters, with login and password together; copy() lets callers change
 * isMerge or mergePreference without restating the rest. attestation and deviceId must be supplied
 * explicitly.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

data class HuaweiAuthParams(
    override val login: String,
    override val password: String,
    override val isNewUser: Boolean = false,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String
) : OneStepAuthParams
