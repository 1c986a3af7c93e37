/*
 * Request body carrying an optional filter and an optional free-form JSON settings object.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.JsonObject
import com.solvovia.sdk.users.domain.model.filter.base.Filter

internal class RecommendationsFilterPatchBody(
    val filter: Filter?,
    val settings: JsonObject?
)
