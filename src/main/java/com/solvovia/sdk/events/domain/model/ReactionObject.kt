/*
 * Holds a user id with two ReactionsWrapper values, one for received reactions and one for sent
 * reactions.
 */
package com.solvovia.sdk.events.domain.model

import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper

data class ReactionObject(
    val userId: String,
    val receivedReactions: ReactionsWrapper,
    val sentReactions: ReactionsWrapper
)
