/*
 * Converts a raw map of type keys to ReactionDataRaw entries into a domain ReactionsWrapper. Each
 * key becomes a ReactionType and each value becomes ReactionData, both built through
 * SoulReactionsFactory. That factory's delegate must therefore be assigned before any conversion
 * runs.
 */
package com.solvovia.sdk.reactions.data.rest.model

import com.solvovia.sdk.reactions.domain.SoulReactionsFactory
import com.solvovia.sdk.reactions.domain.model.ReactionData
import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper

internal fun Map<String, ReactionDataRaw>.toReactionWrapper(): ReactionsWrapper {
    val map = map {
        val reactionType = SoulReactionsFactory.createReactionType(it.key)
        reactionType to it.value.toReactionData()
    }.toMap()
    return ReactionsWrapper(map)
}

/**
 * Works on a nullable receiver, so a missing raw entry maps to a null ReactionData instead of
 * throwing; missing ids become an empty list.
 */
private fun ReactionDataRaw?.toReactionData(): ReactionData? {
    if (this == null) return null
    return ReactionData(
        reaction = SoulReactionsFactory.createReaction(value),
        count = count,
        status = status,
        ids = ids ?: emptyList(),
        expiresTime = expiresTime,
        createdTime = createdTime
    )
}
