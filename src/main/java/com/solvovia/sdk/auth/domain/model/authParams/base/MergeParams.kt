/*
 * Contract for params that flag a merge and may name a merge preference.
 */
package com.solvovia.sdk.auth.domain.model.authParams.base

interface MergeParams {
    val isMerge: Boolean
    val mergePreference: MergePreference?
}
