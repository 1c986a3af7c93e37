/*
 * A reaction category named by value, with a set of reactions.
 */
package com.solvovia.sdk.reactions.domain.model

interface ReactionType {
    val reactions: Set<Reaction>
    val value: String
}
