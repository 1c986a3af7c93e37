/*
 * Suspending operations for renaming contacts, sending, approving, removing and cancelling contact
 * requests and removing contacts, plus observing a chat's request as a Flow whose items may be
 * null.
 */
package com.solvovia.common.domain.contacts

import com.solvovia.sdk.communication.contacts.domain.model.ContactRequest
import kotlinx.coroutines.flow.Flow

interface ContactsService {

    suspend fun changeContactName(chatId: String, contactId: String, name: String)

    suspend fun sendRequest(chatId: String, contactId: String)

    suspend fun approveRequest(request: ContactRequest)

    suspend fun removeRequest(requestId: String)

    fun observeRequests(chatId: String, refresh: Boolean): Flow<ContactRequest?>

    suspend fun cancelRequest(requestId: String)

    suspend fun removeContact(contactId: String)

}
