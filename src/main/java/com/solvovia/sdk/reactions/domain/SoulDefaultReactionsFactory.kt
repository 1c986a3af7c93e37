/*
 * Default factory that builds Reaction and ReactionType as anonymous objects whose equality and
 * hash use only their string value. Every created Reaction goes into one shared set.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

internal class SoulDefaultReactionsFactory : ReactionsFactory {

    /**
     * Two reactions with the same value count as equal, so the set holds at most one per value.
     */
    private val cachedReactions: MutableSet<Reaction> = mutableSetOf()

    override fun createReaction(value: String): Reaction {
        val reaction = object : Reaction {
            override val value: String = value

            override fun equals(other: Any?): Boolean {
                return other is Reaction && this.value == other.value
            }

            override fun hashCode(): Int {
                return this.value.hashCode()
            }

        }
        // If an equal reaction is already cached, the set keeps the earlier instance, but the new
        // one is still returned.
        cachedReactions.add(reaction)
        return reaction
    }

    override fun createReactionType(type: String): ReactionType {
        return object : ReactionType {
            /**
             * This is the live shared set, not a copy, so later createReaction calls for any type
             * appear here too.
             */
            override val reactions: Set<Reaction> = cachedReactions

            override val value: String = type

            override fun equals(other: Any?): Boolean {
                return other is ReactionType && value == other.value
            }

            override fun hashCode(): Int {
                return value.hashCode()
            }
        }
    }
}
