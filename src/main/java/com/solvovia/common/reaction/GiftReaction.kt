/*
 * Lists the gift reactions, each with its string value; DefaultReactionType.GIFT takes every one
 * of them.
 */
package com.solvovia.common.reaction

import com.solvovia.sdk.reactions.domain.model.Reaction

enum class GiftReaction(override val value: String) : Reaction {
    FLOWERS("flowers"),
    COCKTAIL("cocktail"),
    BEER("beer"),
    PINEAPPLE("pineapple")
}
