package com.solvovia.sdk.users.domain.model

/**
 * Pairs optional CurrentUserParameters with a flag; defaults give null and false.
 */
data class UserPatchParams(
    val parameters: CurrentUserParameters? = null,
    val isIncrement: Boolean = false
)
