/*
 * Reactions in each direction, plus gift state that may be null.
 */
package com.solvovia.sdk.users.domain.model.feed

data class Reactions(
    val incoming: ReactionType,
    val outgoing: ReactionType,
    val gifts: GiftReaction?
)
