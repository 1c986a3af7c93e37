/*
 * Holds reactions in both directions: those sent by me and those received from the user.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper

public data class Reactions(
    val sentByMe: ReactionsWrapper,
    val receivedFromUser: ReactionsWrapper,
)
