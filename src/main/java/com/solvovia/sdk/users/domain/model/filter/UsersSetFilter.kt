/*
 * Bundles a user filter with reaction criteria and free-form JSON settings into one value.
 */
package com.solvovia.sdk.users.domain.model.filter

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.FilterReaction
import com.solvovia.sdk.users.domain.model.filter.base.Filter

data class UsersSetFilter(
    val filter: Filter,
    val reactions: FilterReaction,
    val settings: JsonObject,
)
