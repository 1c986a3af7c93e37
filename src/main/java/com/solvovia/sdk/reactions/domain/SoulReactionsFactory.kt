/*
 * Global entry point that forwards both factory calls to reactionsFactory. That delegate must be
 * assigned before any call, or access throws UninitializedPropertyAccessException.
 */
package com.solvovia.sdk.reactions.domain

import com.solvovia.sdk.reactions.domain.model.Reaction
import com.solvovia.sdk.reactions.domain.model.ReactionType

object SoulReactionsFactory : ReactionsFactory {

    lateinit var reactionsFactory: ReactionsFactory

    override fun createReaction(value: String): Reaction {
        return reactionsFactory.createReaction(value)
    }

    override fun createReactionType(type: String): ReactionType {
        return reactionsFactory.createReactionType(type)
    }
}
