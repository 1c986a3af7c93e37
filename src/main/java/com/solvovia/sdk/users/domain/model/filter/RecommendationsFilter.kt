package com.solvovia.sdk.users.domain.model.filter

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

/**
 * @property filter See [Filter]
 *
 * @property settings Additional settings for the algorithm.
 */
data class RecommendationsFilter(
    val filter: Filter,
    val settings: JsonObject,
)
