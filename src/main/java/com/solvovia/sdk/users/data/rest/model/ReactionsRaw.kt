/*
 * Reactions sent and received, each keyed by a string and holding ReactionDataRaw values.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.reactions.data.rest.model.ReactionDataRaw

internal class ReactionsRaw(
    val sentByMe: Map<String, ReactionDataRaw>,
    val receivedFromUser: Map<String, ReactionDataRaw>
)
