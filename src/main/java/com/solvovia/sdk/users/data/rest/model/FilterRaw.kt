/*
 * Converts between FilterReactionRaw and FilterReaction in both directions, copying both filters
 * unchanged.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.users.domain.model.FilterReaction

/**
 * A null receiver maps to null.
 */
internal fun FilterReactionRaw?.toFilterReaction(): FilterReaction? =
    if (this == null) null else FilterReaction(receivedFromUser, sentByMe)

internal fun FilterReaction?.toFilterReactionRaw(): FilterReactionRaw? =
    if (this == null) null else FilterReactionRaw(receivedFromUser, sentByMe)
