/*
 * System message that refers to one message by its id, plus the common date, sender and info
 * fields.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class SelfDestructedViewedMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val id: String
) : SystemMessage()
