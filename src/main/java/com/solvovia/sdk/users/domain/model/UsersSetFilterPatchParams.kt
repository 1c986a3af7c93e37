package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

/**
 * Bundles optional user Filter, FilterReaction and Gson JsonObject settings, each defaulting to
 * null.
 */
data class UsersSetFilterPatchParams(
    val user: Filter? = null,
    val reactions: FilterReaction? = null,
    val settings: JsonObject? = null
)
