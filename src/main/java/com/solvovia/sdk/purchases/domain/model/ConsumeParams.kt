/*
 * Describes a request to consume an item: its id and quantity, plus optional extra data given by
 * one of two sealed subtypes.
 */
package com.solvovia.sdk.purchases.domain.model

data class ConsumeParams(
    val itemId: String,
    val quantity: Int,
    val additionalParams: AdditionalConsumeParams? = null
) {

    /**
     * Because this class is sealed, a when over its subtypes can be exhaustive without an else
     * branch.
     */
    sealed class AdditionalConsumeParams {

        data class KothConsumeParams(
            val receiver: String,
            val text: String?,
            val audioId: String?,
        ) : AdditionalConsumeParams()

        data class GiftConsumeParams(
            val receiver: String,
            val text: String?,
            val audioId: String?,
            val photoId: String?,
            val giftSlug: String,
        ) : AdditionalConsumeParams()

    }
}
