/*
 * Models a contact-request event: the shared Event fields plus the ContactRequest held in
 * contactRequestData.
 */
package com.solvovia.sdk.events.domain.model

import com.google.gson.JsonObject
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import java.util.Date

data class ContactRequestEvent(
    override val recordId: Int,
    override val time: Date,
    override val action: EventAction,
    override val meta: JsonObject,
    val contactRequestData: ContactRequest
) : Event()
