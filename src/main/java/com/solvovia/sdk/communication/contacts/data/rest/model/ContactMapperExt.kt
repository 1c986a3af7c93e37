/*
 * Converts raw REST models into domain contacts and requests, translating the request status
 * string into a RequestStatus.
 */
package com.solvovia.sdk.communication.contacts.data.rest.model

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.communication.contacts.domain.model.Contact
import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus

/**
 * Matches exact lowercase text only, so "Approved" or an unlisted value such as "pending" falls to
 * the else branch, which logs the value under the RequestStatus class name and returns UNKNOWN
 * instead of throwing.
 */
private fun String.mapToRequestStatus(): RequestStatus =
    when (this) {
        "approved" -> RequestStatus.APPROVED
        "sent" -> RequestStatus.SENT
        "declined" -> RequestStatus.DECLINED
        "canceled" -> RequestStatus.CANCELED
        else -> {
            val message = "Unknown request status $this"
            SoulLogger.e(
                tag = "${RequestStatus::class.java.canonicalName}: Unknown request status",
                message = message
            )
            RequestStatus.UNKNOWN
        }
    }

/**
 * Copies every field unchanged except status.
 */
internal fun ContactRequestRaw.toContactRequest() =
    ContactRequest(
        id = id,
        dateCreated = dateCreated,
        fromUser = fromUser,
        toUser = toUser,
        status = status.mapToRequestStatus(),
        chatId = chatId
    )

internal fun ContactRaw.toContact() =
    Contact(
        userId = userId,
        nickname = nickname
    )
