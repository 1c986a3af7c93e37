package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * Stands for a received message that could not be read.
 */
data class InvalidMessage(override val messageInfo: MessageInfo) : Message()
