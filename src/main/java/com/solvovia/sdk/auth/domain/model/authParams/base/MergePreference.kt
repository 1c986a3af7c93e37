/*
 * Four merge preferences, used as the value of MergeParams.mergePreference.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

enum class MergePreference {
    SESSION,
    CREDENTIALS,
    OLDER,
    NEWER
}
