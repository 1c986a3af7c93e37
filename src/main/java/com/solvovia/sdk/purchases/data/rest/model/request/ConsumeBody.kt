package com.solvovia.sdk.purchases.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.ConsumeBodyTypeAdapter

/**
 * Serialized by ConsumeBodyTypeAdapter: additionalParams are merged at the top level.
 */
@JsonAdapter(ConsumeBodyTypeAdapter::class)
internal class ConsumeBody(
    val itemId: String,
    val quantity: Int,
    val consumptionId: String,
    val additionalParams: Map<String, Any?>?
)
