/*
 * Wraps a contact request as a user message; its fields match ContactRequestUpdatedMessage
 * exactly, so only the class tells the two apart.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import java.util.Date

data class ContactRequestCreatedMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    override val contactRequest: ContactRequest
) : ContactRequestMessage()
