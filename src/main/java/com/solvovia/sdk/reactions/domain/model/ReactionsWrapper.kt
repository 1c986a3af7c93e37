/*
 * Reactions keyed by type; a type may map to null data.
 */
package com.solvovia.sdk.reactions.domain.model

data class ReactionsWrapper(
    val reactions: Map<ReactionType, ReactionData?>
)
