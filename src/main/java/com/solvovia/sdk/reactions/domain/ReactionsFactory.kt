/*
 * Contract for turning raw string values into Reaction and ReactionType objects.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

interface ReactionsFactory {
    fun createReaction(value: String): Reaction
    fun createReactionType(type: String): ReactionType
}
