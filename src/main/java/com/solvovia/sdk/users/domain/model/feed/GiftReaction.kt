/*
 * Derives active gift state, split by direction, from the stored fields.
 */
package com.solvovia.sdk.users.domain.model.feed

data class GiftReaction(
    val isIncoming: Boolean,
    val isRejected: Boolean,
    val count: Int
) {
    /**
     * A zero or negative count means inactive, even when not rejected.
     */
    fun hasActiveGift() = !isRejected && count > 0

    fun hasActiveIncomingGift() = isIncoming && hasActiveGift()

    fun hasActiveOutgoingGift() = !isIncoming && hasActiveGift()
}
