/*
 * Holds Facebook one-step sign-in parameters; as a data class it has value equality and copy().
 * attestation and deviceId have no defaults and must be passed, while isNewUser and isMerge
 * default to false.
 */
package com.solvovia.sdk.auth.domain.model.authParams

import com.solvovia.sdk.auth.domain.model.authParams.base.MergePreference
import com.solvovia.sdk.auth.domain.model.authParams.base.OneStepAuthParams

data class FacebookAuthParams(
    override val login: String,
    override val password: String,
    override val isNewUser: Boolean = false,
    override val isMerge: Boolean = false,
    override val mergePreference: MergePreference? = null,
    override val attestation: String?,
    override val deviceId: String
) : OneStepAuthParams
