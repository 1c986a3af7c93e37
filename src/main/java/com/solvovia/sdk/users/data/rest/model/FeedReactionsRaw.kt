/*
 * Like flags and an optional gift reaction for a feed user; toFeedUser maps each flag to LIKE or
 * NONE.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

internal class FeedReactionsRaw(
    @SerializedName("incoming_like") val incomingLike: Boolean = false,
    @SerializedName("outgoing_like") val outgoingLike: Boolean = false,
    @SerializedName("gift") val giftReaction: GiftReactionRaw?
)
