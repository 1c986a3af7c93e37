/*
 * Turns contact-request chat messages into display text for the current user.
 * describeContactRequest first works out whether the current user sent the request, then picks a
 * string resource by message type and, for updates, by request status. Sent and received variants
 * exist for created, declined and canceled requests, while added-contact text formats in the
 * contact's nickname instead.
 */
package contacts.text

import android.content.Context
import com.solvovia.hole.R
import app.chat.adapter.ContactRequestDescriber
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactAddedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestCreatedMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ContactRequestUpdatedMessage

class ContactMessageTextMapper(
    private val context: Context,
    private val currentUserId: String
) : ContactRequestDescriber {

    override fun describeContactRequest(message: ContactRequestMessage): String {
        // True when the current user is the request's sender, which selects the "sent"/"from"
        // resource over the "received"/"to" one in the helpers below.
        val isFromCurrentUser = currentUserId == message.contactRequest.fromUser

        // As a returned value this when must be exhaustive, so these three subtypes are all the
        // compiler allows for ContactRequestMessage.
        return when (message) {
            is ContactRequestCreatedMessage -> getRequestCreatedText(isFromCurrentUser)
            is ContactRequestUpdatedMessage -> {
                // Only DECLINED and CANCELED updates have text; an update with any other status
                // yields an empty string.
                when (message.contactRequest.status) {
                    RequestStatus.DECLINED -> getRequestDeclinedText(isFromCurrentUser)
                    RequestStatus.CANCELED -> getRequestCanceledText(isFromCurrentUser)
                    else -> ""
                }
            }
            is ContactAddedMessage -> getContactAddedText(message.contact.nickname)
        }
    }

    private fun getContactAddedText(contactName: String): String {
        // The nickname fills the resource's format argument.
        return context.getString(R.string.chat_contacts_added_text, contactName)
    }

    private fun getRequestCreatedText(isFromCurrentUser: Boolean): String {
        return if (isFromCurrentUser) {
            context.getString(R.string.chat_request_sent_text)
        } else {
            context.getString(R.string.chat_request_received_text)
        }
    }

    private fun getRequestCanceledText(isFromCurrentUser: Boolean): String {
        return if (isFromCurrentUser) {
            context.getString(R.string.chat_request_canceled_from_text)
        } else {
            context.getString(R.string.chat_request_canceled_to_text)
        }
    }

    private fun getRequestDeclinedText(isFromCurrentUser: Boolean): String {
        return if (isFromCurrentUser) {
            context.getString(R.string.chat_request_declined_from_text)
        } else {
            context.getString(R.string.chat_request_declined_to_text)
        }
    }
}
