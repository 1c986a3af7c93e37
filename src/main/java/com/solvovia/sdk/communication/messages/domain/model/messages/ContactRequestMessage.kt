/*
 * Sealed base that lets callers read the contact request from created and updated messages alike.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest

sealed class ContactRequestMessage : CustomUserMessage() {
    /**
     * Contact request data
     */
    abstract val contactRequest: ContactRequest
}
