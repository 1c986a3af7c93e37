/*
 * System message reporting a security event, whose kind is held only as a plain securityType
 * string.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class SecurityEventMessage(
    override val date: Date,
    override val messageInfo: MessageInfo,
    override val senderId: String,
    val securityType: String
) : SystemMessage()
