/*
 * Request body for sending a reaction; Gson writes it through ReactionBodyTypeAdapter rather than
 * field by field.
 */
package com.solvovia.sdk.reactions.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.ReactionBodyTypeAdapter

@JsonAdapter(ReactionBodyTypeAdapter::class)
class ReactionBody(
    val value: String,
    val consumptionId: String,
    val additionalParams: Map<String, Any>?
)
