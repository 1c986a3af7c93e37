/*
 * Contract for producing the display text of a ContactRequestMessage.
 */
package app.chat.adapter

import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage

interface ContactRequestDescriber {
    fun describeContactRequest(message: ContactRequestMessage): String
}
