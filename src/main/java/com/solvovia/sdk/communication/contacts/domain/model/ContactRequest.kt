/*
 * Immutable request record whose data class equality covers all six fields, status included.
 */
package com.solvovia.sdk.communication.contacts.domain.model

import java.util.Date

data class ContactRequest(
    val id: String,
    val dateCreated: Date,
    val fromUser: String,
    val toUser: String,
    val status: RequestStatus,
    val chatId: String
)
