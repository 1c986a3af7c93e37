package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * isIncoming is true for a message that another user sent.
 */
data class MessageInfo(val isIncoming: Boolean = false)
