/*
 * A ContactRequestMessage that also carries the added Contact. Both contactRequest and contact are
 * non-null, and the internal constructor allows construction only within this module.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import java.util.Date

data class ContactAddedMessage internal constructor(
        override val id: String,
        override val text: String,
        override val date: Date,
        override val senderId: String,
        override val messageInfo: MessageInfo,
        override val status: MessageStatus,
        override val contactRequest: ContactRequest,
        val contact: Contact
) : ContactRequestMessage()
