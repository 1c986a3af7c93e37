/*
 * Optional filter and settings JSON, both defaulting to null, so a patch can carry either one
 * alone.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

public data class RecommendationsFilterPatchParams(
    val filter: Filter? = null,
    val settings: JsonObject? = null
)
