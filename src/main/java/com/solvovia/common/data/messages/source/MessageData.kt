/*
 * Pairs one user message with a flag saying whether it is deleted.
 */
package com.solvovia.common.data.messages.source

import com.solvovia.sdk.communication.messages.domain.model.messages.UserMessage

data class MessageData(
    val message: UserMessage,
    val isDeleted: Boolean
)
