/*
 * Models a contact event: the shared Event fields plus the Contact the event refers to.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import java.util.Date

data class ContactEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val contact: Contact
) : Event()
