/*
 * Holds fifteen ApiVersion values, one per users resource, from the recommendation lists through
 * reactions and reports to albums, photo and audio; being a data class, it compares and copies by
 * all of them.
 */
package com.solvovia.sdk.common.domain

data class UsersApiVersions(
    val recommendationsList: ApiVersion,
    val recommendationsRoulette: ApiVersion,
    val recommendationsFilter: ApiVersion,
    val filteredUsers: ApiVersion,
    val user: ApiVersion,
    val gift: ApiVersion,
    val filter: ApiVersion,
    val reactions: ApiVersion,
    val reports: ApiVersion,
    val writableParams: ApiVersion,
    val writableParam: ApiVersion,
    val albums: ApiVersion,
    val album: ApiVersion,
    val photo: ApiVersion,
    val audio: ApiVersion
)
