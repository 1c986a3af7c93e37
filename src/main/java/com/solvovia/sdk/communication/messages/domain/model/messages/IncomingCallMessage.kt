package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * A call from caller to callee; it has no sender of its own.
 */
data class IncomingCallMessage(
    override val date: Date,
    override val senderId: String = "",
    override val messageInfo: MessageInfo,
    val caller: String,
    val callee: String
) : SystemMessage()
