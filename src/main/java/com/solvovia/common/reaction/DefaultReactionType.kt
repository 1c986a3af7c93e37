/*
 * Groups reactions into types, each with its own string value and the set of reactions that belong
 * to it; gift reactions come from GiftReaction and the rest from DefaultReaction.
 */
package com.solvovia.common.reaction

import com.solvovia.sdk.reactions.domain.model.ReactionType

enum class DefaultReactionType(override val value: String) : ReactionType {
    /**
     * Superlike and dislike share the likes type with like, while block sits alone under the
     * blocking type.
     */
    LIKE("likes") {
        override val reactions: Set<DefaultReaction> =
            setOf(DefaultReaction.LIKE, DefaultReaction.SUPERLIKE, DefaultReaction.DISLIKE)
    },
    GIFT("gifts") {
        override val reactions: Set<GiftReaction> = GiftReaction.values().toSet()
    },
    BLOCK("blocking") {
        override val reactions: Set<DefaultReaction> =
            setOf(DefaultReaction.BLOCK)
    }
}
